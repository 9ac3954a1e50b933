/*
 * Asks the server to add a persona to a rider. The constructor builds an AddPersonaReq from the
 * asking identity, the persona, rider id and client details, passes it with the listeners to
 * RiderBaseRequest, and then sets its own retry policy; getCall maps the body onto the
 * addPersonaRequest endpoint.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.person.PersonaInfo;
import via.rider.frontend.request.body.AddPersonaReq;
import via.rider.frontend.response.AddPersonaResponse;
import via.rider.infra.frontend.RetryPolicy;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class AddPersonaRequest extends RiderBaseRequest<AddPersonaResponse, AddPersonaReq>
{
	public AddPersonaRequest(WhoAmI whoIsAsking, PersonaInfo addedPersona, Long riderId, ClientDetails clientDetails,
							 ResponseListener<AddPersonaResponse> responseListener,  ErrorListener errorListener)
	{
		super(new AddPersonaReq(whoIsAsking, addedPersona, riderId, clientDetails), responseListener, errorListener);
		// Java requires super(...) to run first, so this policy is set afterwards. Its values
		// (multiplier 2, at most 2 retries, initial delay 3) are set on this instance only.
		setRetryPolicy(RetryPolicy.newBuilder()
				.withRetryMultiplier(2)
				.withMaxRetries(2)
				.withInitialDelay(3)
				.build());
	}

	@NonNull
	@Override
	protected Call<AddPersonaResponse> getCall() { return getViaApi().addPersonaRequest(getRequestBody());}
}
