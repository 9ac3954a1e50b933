package via.rider.model;

import java.io.Serializable;

/**
 * This class is an object for the user's photos
 */
public class SerializableUserPhoto implements Serializable {

	/**
	 * Both fields are set only by the constructor and have no setters, so they keep their initial
	 * values.
	 */
	private String userId;
	private String path;

	/**
	 * Creates a new user's photo.
	 *
	 * @param userId the user's id.
	 * @param path the photo's path.
	 */
	public SerializableUserPhoto(String userId, String path) {
		this.userId = userId;
		this.path = path;
	}

	/**
	 * @return the photo's path.
	 */
	public String getPath() {
		return path;
	}

	/**
	 * @return the user's id.
	 */
	public String getUserId() {
		return userId;
	}
}
