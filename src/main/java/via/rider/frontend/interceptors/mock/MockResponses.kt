/*
 * Holds fixed JSON bodies shaped like server replies, each returned as a new String by a function
 * that takes no arguments. The functions keep no state and share no data, so the order of calls
 * does not matter and repeated calls return equal text. Some bodies are one literal with escaped
 * newlines and others are joined from one literal per line; in both forms the newlines and
 * indentation only lay out the text, and a JSON parser reads the same content without them.
 */
package via.rider.frontend.interceptors.mock

/**
 * Declared as an object, so there is a single instance and each body is fetched as
 * MockResponses.functionName() with no setup.
 */
object MockResponses {

    /**
     * Returns two string arrays: the supported timeslot methods, departure then arrival, and the
     * booking types, SCHEDULED then IMMEDIATE.
     */
    fun getTimeSlotMethodsResponseString(): String {
        // JSON arrays keep their order, so a reader taking index 0 of each array gets departure
        // and SCHEDULED.
        return "{\n    \"supported_timeslots_methods\": [\n        \"departure\",\n        \"arrival\"\n    ],\n    \"booking_types\": [\n        \"SCHEDULED\",\n        \"IMMEDIATE\"\n    ]\n}"
    }

    /**
     * Returns four payment method detail objects, each with a numeric type, a display name, a
     * provider and generic_payment_method set to false, followed by an array of type codes, a uuid
     * and a provider field at the top level.
     */
    fun getAvailableMethodsResponseString(): String {
        // The detail entries carry the types 0, 3, 1 and 2 in that order, and
        // available_payment_methods lists those same four codes in the same order and then a
        // fifth, 9, which matches no detail entry; the first four therefore line up by position as
        // well as by payment_method_type.
        return "{\n" +
                "        \"available_payment_methods_details\": [\n" +
                "            {\n" +
                "                \"generic_payment_method\": false,\n" +
                "                \"payment_method_type\": 0,\n" +
                "                \"payment_method_name\": \"Credit Card\",\n" +
                "                \"payment_provider\": \"Braintree\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"generic_payment_method\": false,\n" +
                "                \"payment_method_type\": 3,\n" +
                "                \"payment_method_name\": \"PayPal\",\n" +
                "                \"payment_provider\": \"Braintree\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"generic_payment_method\": false,\n" +
                "                \"payment_method_type\": 1,\n" +
                "                \"payment_method_name\": \"Google Pay\",\n" +
                "                \"payment_provider\": \"Braintree\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"generic_payment_method\": false,\n" +
                "                \"payment_method_type\": 2,\n" +
                "                \"payment_method_name\": \"ApplePay\",\n" +
                "                \"payment_provider\": \"Braintree\"\n" +
                "            }\n" +
                "        ],\n" +
                "        \"available_payment_methods\": [\n" +
                "            0,\n" +
                "            3,\n" +
                "            1,\n" +
                "            2,\n" +
                "            9\n" +
                "        ],\n" +
                "        \"uuid\": \"a22c0108-c4b4-11e9-937f-a674247a87ce\",\n" +
                "        \"payment_provider\": \"Braintree\"\n" +
                "    }"
    }

    /**
     * Returns a configuration body with five top-level blocks besides the uuid: menu metadata, one
     * login integration, links, an app_configurations object and a help center configuration.
     */
    fun getConfigurationsResponseString(): String {
        // menu_items holds eight entries, each only a type and a label, and their order is the
        // order the JSON keeps. integrations has a single key whose object carries a login URL, a
        // redirect URL and two disabled account fields keyed password and email, each paired with
        // an explanation key. app_configurations contains only whitespace, so it parses as an
        // empty object. The help center has a call section and an email section, each with
        // show_additional_default_support_options true and two options, one tied to a
        // sub_service_name and one marked is_default; legal_items holds one group with two links,
        // and only the first of those links has an icon_url.
        return "{\n" +
                "  \"uuid\": \"4dc4cbd6-c1b2-11e9-bb2b-defa71b97150\",\n" +
                "  \"menu_metadata\": {\n" +
                "    \"city_id\": 44,\n" +
                "    \"version\": 1,\n" +
                "    \"menu_items\": [\n" +
                "      {\n" +
                "        \"type\": \"inbox\",\n" +
                "        \"label\": \"Inbox\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"type\": \"viapass\",\n" +
                "        \"label\": \"RidePass\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"type\": \"ride_credit\",\n" +
                "        \"label\": \"Ride Credit\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"type\": \"billing\",\n" +
                "        \"label\": \"Billing\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"type\": \"ride_history\",\n" +
                "        \"label\": \"History\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"type\": \"favorites\",\n" +
                "        \"label\": \"Favorites\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"type\": \"promo_codes\",\n" +
                "        \"label\": \"Promo Codes\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"type\": \"contact_us\",\n" +
                "        \"label\": \"Contact us\"\n" +
                "      }\n" +
                "    ]\n" +
                "  },\n" +
                "  \"integrations\": {\n" +
                "    \"IDM_OC\": {\n" +
                "      \"login_url\": \"https://sso.transit-agency.example/adfs/oauth2/authorize?response_type=code&client_id=CLIENT_ID_PLACEHOLDER&redirect_uri=https://rider-account.live.rides.example/v1/login/external-service/at/oauth2&resource=https://app.rides.example/IDM/API\",\n" +
                "      \"redirect_url\": \"https://rider-account.live.rides.example/v1/login/external-service/at/oauth2\",\n" +
                "      \"disabled_account_fields\": [\n" +
                "        {\n" +
                "          \"explanation_text\": \"DISABLE_EDIT_PASSWORD_EXPLANATION\",\n" +
                "          \"key\": \"password\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"explanation_text\": \"DISABLE_EDIT_EMAIL_EXPLANATION\",\n" +
                "          \"key\": \"email\"\n" +
                "        }\n" +
                "      ]\n" +
                "    }\n" +
                "  },\n" +
                "  \"links\": {\n" +
                "    \"privacy_policy_link\": \"https://transit-agency.example/about-us/about-this-site/privacy-policy/\",\n" +
                "    \"faq_link\": \"\",\n" +
                "    \"eula_link\": \"\",\n" +
                "    \"subscription_terms_of_use_link\": \"\",\n" +
                "    \"terms_of_use_link\": \"https://transit-agency.example/about-us/about-this-site/terms-conditions/at-local-terms-of-use/\"\n" +
                "  },\n" +
                "  \"app_configurations\": {\n" +
                "    \n" +
                "  },\n" +
                "\n" +
                "  \"help_center_configuration\": {\n" +
                "    \"header\": \"Have a question?\",\n" +
                "    \"contact_support_items\": {\n" +
                "      \"call_contact_support_details\": {\n" +
                "        \"label\": \"Call us\",\n" +
                "        \"icon_url\": \"call_us_icon_url\",\n" +
                "        \"show_additional_default_support_options\": true,\n" +
                "        \"options\": [\n" +
                "          {\n" +
                "            \"sub_service_name\": \"paratransit\",\n" +
                "            \"label\": \"Call Paratransit service support\",\n" +
                "            \"icon_url\": \"call_us_option_icon_url\",\n" +
                "            \"phone\": \"+987654321\"\n" +
                "          },\n" +
                "          {\n" +
                "            \"is_default\": true,\n" +
                "            \"label\": \"Call support\",\n" +
                "            \"phone\": \"+999654311\"\n" +
                "          }\n" +
                "        ]\n" +
                "      },\n" +
                "      \"email_contact_support_details\": {\n" +
                "        \"label\": \"Email us\",\n" +
                "        \"icon_url\": \"email_us_icon_url\",\n" +
                "        \"show_additional_default_support_options\": true,\n" +
                "        \"options\": [\n" +
                "          {\n" +
                "            \"sub_service_name\": \"microtransit\",\n" +
                "            \"label\": \"Email On-demand service support\",\n" +
                "            \"icon_url\": \"email_us_option_icon_url\",\n" +
                "            \"email\": \"on_demand@mail.example\"\n" +
                "          },\n" +
                "          {\n" +
                "            \"is_default\": true,\n" +
                "            \"label\": \"Email support\",\n" +
                "            \"email\": \"support@rides.example\"\n" +
                "          }\n" +
                "        ]\n" +
                "      }\n" +
                "    },\n" +
                "    \"legal_items\": [\n" +
                "      {\n" +
                "        \"label\": \"Legal\",\n" +
                "        \"icon_url\": \"legal_item_icon_url\",\n" +
                "        \"links\": [\n" +
                "          {\n" +
                "            \"id\": \"terms_of_use\",\n" +
                "            \"label\": \"Terms of Use\",\n" +
                "            \"icon_url\": \"legal_link_icon_url\",\n" +
                "            \"url\": \"https://rides.example/terms-of-use/\"\n" +
                "          },\n" +
                "          {\n" +
                "            \"id\": \"privacy_policy\",\n" +
                "            \"label\": \"Privacy Policy\",\n" +
                "            \"url\": \"https://rides.example/privacy-policy/\"\n" +
                "          }\n" +
                "        ]\n" +
                "      }\n" +
                "    ]\n" +
                "  }\n" +
                "}"
    }

    /**
     * Returns an object with the single key sso_saml_login_url, whose value is a SAML redirect
     * URL.
     */
    fun getSSOLoginUrlResponseString(): String {
        return "{\n" +
                "  \"sso_saml_login_url\":\"https://sso-test.university.example/idp/profile/SAML2/Redirect/SSO\"\n" +
                "}"
    }

    /**
     * Returns a nested result object: payment_action is keyed by the string "3", and that entry
     * carries a payment method type, a payment data string, a redirect URL, type redirect and
     * method GET; payment_provider sits beside payment_action inside result.
     */
    fun getCreateSessionResponseString(): String {
        // The whole body is one literal with no newlines, so it differs from the other bodies in
        // layout only. The payment data and the URL are kept as opaque text; the only Kotlin
        // escapes in the literal are the escaped quotes, so the parsed keys are result,
        // payment_action, the "3" entry with its four fields, and payment_provider.
        return "{\"result\":{\"payment_action\":{\"3\":{\"paymentMethodType\":\"paypal\",\"paymentData\":\"Ab02b4c0!BQABAgAiIXOw1Ub4SeIzJs9qkDIEmxTkC+tgRUUhGP6lQBd/X46kgsqRGkiO2CloJilcl3hdYpJbpHsbrrUI+a6eIcWweFfpUFEik3515QNtlxY/SKNG4WheKJCpBlKdtPCuqOdpj1xWF0nUL5gqPrhEmcdVHANXAJD6Fznx/X8OBD0lTcroCmsndzhcSOAQW8fXr2/SSB8yYljxvZTbF9TfoVSvDUza6BCPhC282uAu7sk28Z9GWo0uxt2qpwBeweDyjH61SUnCNa7HkGkKVSmDKIsV3axLYsjFgVgvCk2984HE/WHMSL+m8uD2UpXm8C7E34453uaZ5md+NIyClPmlQr+vDDSsdVxhZch3FMWKwZMV7kHN/kR8Wjk4i0WBRbue2OLTq1U0vivH2zIDjbdCnUwIaWLnOqWREFy2xMFMdDRhRWv0FLK3lAy49aKiw+sDULih0AqVsWAuyrwIVZ1JEgMslkRoUz9M5qh7q0rDBQY2zfYr4lrmvvVLqUYl33kFLLpoN0+kkHZfvMdaoMeLK6EvVJGkbmSGGCe9rXRT6HPIpTcPuMzNVk0jH95NWEIysY/Tjnb5MnmSDr7Ccm4cMWs+kQHkIxxwS0qiA9cV4QhuDOCLvlcH0ipsT6OlUUHKfh3YYbVKXxMe3bH27o6jkw/2Bk1TfIfajSNiG0cfiYELshCXbNashNMRmoqR3ph9LfqUAEp7ImtleSI6IkFGMEFBQTEwM0NBNTM3RUFFRDg3QzI0REQ1MzkwOUI4MEE3OEE5MjNFMzgyM0Q2OERBQ0M5NEI5RkY4MzA1REMifW9tXdZO5N7Zz/axrlFdpdCSeGMNVFFVBsqCIcMUSdM1WIOfFMMGN6XUnzh5EDl54fmjOW+unKaKJdk5GuDdzeHrFMqLSVjE1IAwy3+NiSFEgGNA39sU0pZ+2CZ1KkqevTWVd/kadijr35sim8AEXz8DPW5FfjP1Bnk33nqMlAqiYefxYlVoMDCO1nqK5euBwvXbLJLOfxmB/l4S4w1RnehOPD9lsotO6usHQCSIAe4P92/10g5NWkYQW6wgODJmGn7VTf3tYzJGz3kHKjpc9RMM6JGcBtflORleUooEMjY8HGbqovn/HNR0t74RoqeUfnqswwsm/gvy6jdqMwlzw0BqqH4BUCDFOLZfGFgjoYAzVp7zTcsFl2sAdbJpNScu5ltOi5Sb4SW7JZGOBiyhBG7pt+1WDt2YW16YG+2mzIV3OhyB6GK6W8/ikXxVGfWeupwVNwEmB0QaNMQKmuWSOuMGD2loR/555Yz86OQa74+vHuoTkytW/GBe+RVAi6bONakRPiq6EY3lb5xat7FvFaSkKbWymKdHSDe/j6/iREJbb6iV0TRyK3f9zHgUuEVmZXyJPxc1FUKA52gP+YWzb820p0uAPgVfowzaVFTJGjVYp/NisUkflYjjRdaUuMSgNd8+w+tqzlQTvt9dScqBv0dIB5DupHVWfw8iLXSyNcIHs3pmp5XJ6V0ZOICVI5UZvfDNnl0YN6R2KZUv8XgeF9kXSKu1ZB3HV/5VZQF+bN/oosor13UGt2HzHeNYcjSCgxCPYC4ohVuYVaNb0hmrzBt8DHaF0kj0y8rGlLT3q+nFHU196HJ4HOs9a2gxdyYaJ6WjaUXO1aRWlYDa9NY0F75R1LZYQZ8t7tST/T7EMwKlw83elc8hfBPmhEjnlKWaQt1mK4FMN+ZfN2ICIBsspGBcK34vt9M=\",\"url\":\"https://test.adyen.com/hpp/redirectPayPal.shtml?brandCode=paypal&currencyCode=USD&merchantAccount=ExampleMerchantCOM&merchantIntegration.type=CHECKOUT_GENERIC&merchantIntegration.version=49&merchantReference=add_paypal&merchantReturnData=851571756333250C&merchantSig=MERCHANT_SIGNATURE_PLACEHOLDER&paymentAmount=1&resURL=https%3A%2F%2Fcheckoutshopper-test.adyen.com%2Fcheckoutshopper%2Fservices%2FPaymentIncomingRedirect%2Fv1%2FlocalPaymentMethod%3FmerchantAccount%3DExampleMerchantCOM%26returnURL%3Dhttps%253A%252F%252Fapi.rides.example%252Fdev&sessionValidity=2019-10-22T15%3A58%3A53Z&shopperReference=9b9df5cb9797f74aa061d134a0758644&skinCode=SKIN_CODE_PLACEHOLDER\",\"type\":\"redirect\",\"method\":\"GET\"},\"payment_provider\":\"adyen\"}}}"
    }

    /**
     * Returns a toggle body that mixes top-level booleans and numbers with six nested objects:
     * three maps keyed by numeric strings and three named groups of flags, feature_toggles,
     * trip_feature_toggles and live_support_fts.
     */
    fun getFeatureToggleResponseString(): String {
        // The three numeric-key maps, payment_methods_auto_refill, payment_methods_auto_renew and
        // payment_methods_ft_map, use the same keys 0, 1 and 8 but differ in values: auto_refill
        // and auto_renew are true only for 0, while payment_methods_ft_map is true for all three.
        // JSON object keys are always strings, so a reader that wants these keys as integers must
        // parse each one. The top-level limits are max_allowed_items_count 0,
        // max_number_of_credit_cards_per_rider 4 and max_allowed_passengers_count 20.
        // trip_feature_toggles holds fifteen flags, including both prescheduling_rides_v2 and
        // prescheduling_rides_v3, and both are true.
        return "{\n" +
                "    \"payment_methods_auto_refill\": {\n" +
                "        \"0\": true,\n" +
                "        \"1\": false,\n" +
                "        \"8\": false\n" +
                "    },\n" +
                "    \"perform_sms_verification_on_edit_phone_number\": true,\n" +
                "    \"max_allowed_items_count\": 0,\n" +
                "    \"enable_radar_bg_tracking\": false,\n" +
                "    \"skip_set_pickup\": false,\n" +
                "    \"use_walking_map\": false,\n" +
                "    \"feature_toggles\": {\n" +
                "        \"allow_kiosk_booking\": false,\n" +
                "        \"should_perform_3ds\": false\n" +
                "    },\n" +
                "    \"uuid\": \"17e16f2a-f067-11eb-b1d4-56d5c32aedd3\",\n" +
                "    \"max_number_of_credit_cards_per_rider\": 4,\n" +
                "    \"payment_methods_auto_renew\": {\n" +
                "        \"0\": true,\n" +
                "        \"1\": false,\n" +
                "        \"8\": false\n" +
                "    },\n" +
                "    \"perform_sms_verification_on_signup\": true,\n" +
                "    \"show_driver_info_in_wait_for_ride\": true,\n" +
                "    \"trip_feature_toggles\": {\n" +
                "        \"block_edit_prescheduled_recurring_rides\": true,\n" +
                "        \"prevent_riders_from_cancelling_a_live_ride\": false,\n" +
                "        \"call_plus_one_types_on_launch\": true,\n" +
                "        \"passenger_count_change_enabled_with_plus_one_types\": false,\n" +
                "        \"prescheduling_rides_v2\": true,\n" +
                "        \"add_extra_passengers_in_booking_flow\": false,\n" +
                "        \"support_travel_reasons\": false,\n" +
                "        \"enable_pickup_and_dropoff_notes\": false,\n" +
                "        \"block_on_demand_booking\": true,\n" +
                "        \"show_internal_poi_overlay_on_rider_map\": true,\n" +
                "        \"remove_price_breakdown\": false,\n" +
                "        \"prescheduling_rides_v3\": true,\n" +
                "        \"allow_rider_tipping_opt_out\": false,\n" +
                "        \"voice_message_notification\": true,\n" +
                "        \"hide_no_show_notification_for_wav_riders\": true\n" +
                "    },\n" +
                "    \"live_support_fts\": {\n" +
                "        \"show_additional_actions_in_live_support\": false,\n" +
                "        \"show_shortcut_to_live_support_in_wait_for_ride_screen\": true,\n" +
                "        \"show_shortcut_to_live_support_in_ride_screen\": false\n" +
                "    },\n" +
                "    \"max_allowed_passengers_count\": 20,\n" +
                "    \"show_map_points_of_interest_in_ride\": true,\n" +
                "    \"show_notification_center\": true,\n" +
                "    \"allow_prescheduling_rides\": true,\n" +
                "    \"payment_methods_ft_map\": {\n" +
                "        \"0\": true,\n" +
                "        \"1\": true,\n" +
                "        \"8\": true\n" +
                "    }\n" +
                "}"
    }

    /**
     * Returns a rejection-shaped body: error is set to SignupBlockedError, alongside a message, a
     * uuid and an announcement with two buttons.
     */
    fun getCheckAvailabilityResponseString(): String {
        // The first button has the action open_login_integration and an action_data object naming
        // an integration_type; the second has only the action ok and no action_data, so code
        // reading the buttons meets both shapes. The announcement has announcement_id 1 and
        // show_once false.
        return "{\n" +
                "  \"message\": \"Your details have been received. In order to proceed with this registration please contact your Admin at 0056788908.\",\n" +
                "  \"uuid\": \"84eee5a4-c277-11e9-b1fd-6ad900f3e291\",\n" +
                "  \"error\": \"SignupBlockedError\",\n" +
                "  \"announcement\": {\n" +
                "    \"announcement_id\": 1,\n" +
                "    \"body\": \"Hey there! NightRide is a restricted safe ride service for Lakeside students. Please signup through the university’s SSO portal to begin riding.\",\n" +
                "    \"buttons\": [\n" +
                "      {\n" +
                "        \"label\": \"Lakeside Login\",\n" +
                "        \"action\": \"open_login_integration\",\n" +
                "        \"action_data\": {\n" +
                "          \"integration_type\": \"IDM_NE\"\n" +
                "        }\n" +
                "      },\n" +
                "      {\n" +
                "        \"label\": \"OK\",\n" +
                "        \"action\": \"ok\"\n" +
                "      }\n" +
                "    ],\n" +
                "    \"subtitle\": \"\",\n" +
                "    \"title\": \"\",\n" +
                "    \"show_once\": false\n" +
                "  }\n" +
                "}"
    }

    /**
     * Returns a booked recurring series: a series block with id 204 and rides_number 1, a rides
     * array with one ride that points back through prescheduled_recurring_series_id 204,
     * confirmation texts and top-level window values.
     */
    fun getBookRecurringPrescheduledRideResponseString(): String {
        // rides_number 1 matches the single entry in prescheduled_recurring_series_rides, and
        // n_passengers 1 matches the current_passengers_count of the one plus_one_types entry. The
        // ride's timeslot opens at 1627561500 and closes at 1627563300, 1800 apart, and
        // pickup_start_ts and pickup_end_ts repeat those two values, with pickup_ts 204 after the
        // opening. The dropoff window runs from 1627562174 to 1627565182, 3008 apart. The four
        // top-level pickup and dropoff start and end timestamps copy the ride's values, so editing
        // one set without the other makes them disagree. response_message keeps {pickup_window}
        // and {dropoff_median_time} as literal text that nothing here fills in. The literal ends
        // with a space after the closing brace, which a JSON parser skips.
        return "{\n" +
                "    \"prescheduled_recurring_series\": {\n" +
                "        \"id\": 204,\n" +
                "        \"prescheduled_recurring_series_details\": {\n" +
                "            \"origin\": {\n" +
                "                \"latlng\": {\n" +
                "                    \"lat\": 30.512958633323016,\n" +
                "                    \"lng\": -87.9163933172822\n" +
                "                },\n" +
                "                \"geocoded_addr\": \"12 Example Street, Springfield\"\n" +
                "            },\n" +
                "            \"destination\": {\n" +
                "                \"latlng\": {\n" +
                "                    \"lat\": 30.537248922627303,\n" +
                "                    \"lng\": -87.90177159011363\n" +
                "                },\n" +
                "                \"geocoded_addr\": \"34 Sample Road, Springfield\"\n" +
                "            },\n" +
                "            \"n_passengers\": 1,\n" +
                "            \"recurring_series_type\": \"OT\",\n" +
                "            \"plus_one_types\": [\n" +
                "                {\n" +
                "                    \"id\": 146609,\n" +
                "                    \"current_passengers_count\": 1\n" +
                "                }\n" +
                "            ]\n" +
                "        },\n" +
                "        \"rides_number\": 1\n" +
                "    },\n" +
                "    \"prescheduled_recurring_series_rides\": [\n" +
                "        {\n" +
                "            \"id\": 204,\n" +
                "            \"uuid\": \"5252c765-704f-4d1d-97f6-6647db5bee6a\",\n" +
                "            \"prescheduled_recurring_series_ride_details\": {\n" +
                "                \"opening_timeslot_ts\": 1627561500,\n" +
                "                \"closing_timeslot_ts\": 1627563300,\n" +
                "                \"origin_request_ts\": 1627561505,\n" +
                "                \"pickup_ts\": 1627561704,\n" +
                "                \"pickup_end_ts\": 1627563300,\n" +
                "                \"dropoff_start_ts\": 1627562174,\n" +
                "                \"dropoff_end_ts\": 1627565182,\n" +
                "                \"timeslot_method\": \"departure\",\n" +
                "                \"pickup_start_ts\": 1627561500,\n" +
                "                \"communicated_pickup_start_ts\": 1627561500,\n" +
                "                \"communicated_pickup_end_ts\": 1627563300,\n" +
                "                \"assignment_status\": \"ASSIGNED\",\n" +
                "                \"commitment_status\": \"RESERVED\",\n" +
                "                \"pickup\": {\n" +
                "                    \"location\": {\n" +
                "                        \"lat\": 30.513131539361723,\n" +
                "                        \"lng\": -87.91666001546825,\n" +
                "                        \"description\": \"12 Example Street, Springfield\",\n" +
                "                        \"address\": {}\n" +
                "                    }\n" +
                "                },\n" +
                "                \"dropoff\": {\n" +
                "                    \"location\": {\n" +
                "                        \"lat\": 30.5372748881758,\n" +
                "                        \"lng\": -87.90171040854526,\n" +
                "                        \"description\": \"34 Sample Road, Springfield\",\n" +
                "                        \"address\": {}\n" +
                "                    }\n" +
                "                },\n" +
                "                \"dropoff_walking_distance\": 6,\n" +
                "                \"pickup_walking_distance\": 31\n" +
                "            },\n" +
                "            \"prescheduled_recurring_series_id\": 204\n" +
                "        }\n" +
                "    ],\n" +
                "    \"title\": \"Your Trip is Booked\",\n" +
                "    \"response_button_text\": \"OK\",\n" +
                "    \"response_message\": \"Depart at: Your booking is confirmed, requested departure time: {pickup_window}. Estimated arrival time {dropoff_median_time}\",\n" +
                "    \"confirmation_type\": \"R\",\n" +
                "    \"pickup_start_timestamp\": 1627561500,\n" +
                "    \"pickup_end_timestamp\": 1627563300,\n" +
                "    \"dropoff_start_timestamp\": 1627562174,\n" +
                "    \"dropoff_end_timestamp\": 1627565182,\n" +
                "    \"book_return_button_text\": \"Book Return\",\n" +
                "    \"pending_for_assignment\": true,\n" +
                "    \"services\": [],\n" +
                "    \"timeslot_method\": \"departure\"\n" +
                "} "
    }
}
