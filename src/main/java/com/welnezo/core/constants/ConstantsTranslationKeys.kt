/*
 * Gathers the Android string resource ids of the app's texts in one object, so code refers to a
 * text through a named constant. Every constant is an Int id, and each name is its resource name
 * in upper case; keeping that mapping for new entries lets a constant be found from its resource
 * and back. Each id must exist as a string resource, or the R reference won't compile. The
 * constants are vals read from R, so they get their values when the object is first used. An id
 * becomes text only when a Context or Resources looks it up in the current locale.
 */
package com.welnezo.core.constants

import com.welnezo.core.R

/**
 * The keys of the app's texts, for [com.welnezo.core.translations.As24Translations].
 */
object ConstantsTranslationKeys {
    /**
     * Home widget texts for an inactive favourite; the subtitle constant keeps the SHORTER_ prefix
     * that its resource name has.
     */
    val HOME_WIDGET_INACTIVE_FAVOURITE_TITLE_LABEL = R.string.home_widget_inactive_favourite_title_label
    val SHORTER_HOME_WIDGET_INACTIVE_FAVOURITE_SUBTITLE_LABEL =
        R.string.shorter_home_widget_inactive_favourite_subtitle_label
    val RECOMMENDATIONS_WIDGET_MORE_LABEL = R.string.recommendations_widget_more_label
    /**
     * Sign-in and profile texts, then the settings list beneath them.
     */
    val LOGIN_TITLE_LABEL = R.string.login_title_label
    val BRAND_PROFILE_LOGINHEADER_LABEL = R.string.brand_profile_loginheader_label
    val USERPROFILE_TITLE_LABEL = R.string.userprofile_title_label
    val PROFILE_SERVICESHEADER_LABEL = R.string.profile_servicesheader_label
    val BRAND_PROFILE_MYAUTOSCOUT24_LABEL = R.string.brand_profile_myautoscout24_label
    /**
     * Each setting below comes as a label id followed by its description id.
     */
    val PROFILE_SETTINGS_PUSH_LOGIN_LABEL = R.string.profile_settings_push_login_label
    val PROFILE_SETTINGS_PUSH_LOGIN_DESCRIPTION_LABEL = R.string.profile_settings_push_login_description_label
    val PROFILE_SETTINGS_MARKETING_LABEL = R.string.profile_settings_marketing_label
    val PROFILE_SETTINGS_MARKETING_DESCRIPTION_LABEL = R.string.profile_settings_marketing_description_label
    val PROFILE_SETTINGS_SAVESEARCHED_LABEL = R.string.profile_settings_savesearched_label
    val PROFILE_SETTINGS_SAVEDSEARCH_DESCRIPTION_LABEL = R.string.profile_settings_savedsearch_description_label
    val PROFILE_SETTINGS_PRICEALERTS_LABEL = R.string.profile_settings_pricealerts_label
    val PROFILE_SETTINGS_PRICEALERT_DESCRIPTION_LABEL = R.string.profile_settings_pricealert_description_label
    val PROFILE_SETTINGS_LASTSEARCH_LABEL = R.string.profile_settings_lastsearch_label
    val PROFILE_SETTINGS_LASTSEARCH_DESCRIPTION_LABEL = R.string.profile_settings_lastsearch_description_label
    val PROFILE_SETTINGS_NEW_AND__RECOMMENDATIONS_LABEL = R.string.profile_settings_new_and__recommendations_label
    val PROFILE_SETTINGS_RECOMMENDATION_DESCRIPTION_LABEL = R.string.profile_settings_recommendation_description_label
    /**
     * The chat notification setting, as the same label and description pair.
     */
    val MESSAGING_CHAT_NOTIFICATION_SETTINGS = R.string.messaging_chat_notification_settings
    val MESSAGING_CHAT_NOTIFICATION_SETTINGS_DESC = R.string.messaging_chat_notification_settings_desc
    /**
     * Alerts and settings headings, then the active and inactive status words.
     */
    val SEARCHALERT_ALERTS_LABEL = R.string.searchalert_alerts_label
    val PROFILE_SETTINGS_LABEL = R.string.profile_settings_label
    val GENERAL_STATUS_ACTIVE_LABEL = R.string.general_status_active_label
    val GENERAL_STATUS_INACTIVE_LABEL = R.string.general_status_inactive_label
    val DARKMODE_SETTINGS_TITLE = R.string.darkmode_settings_title
    /**
     * Messages after signing in or registering, and the error texts for a failed sign-in or any
     * other failure.
     */
    val LOGIN_SUCCESSFUL_LABEL = R.string.login_successful_label
    val REGISTER_SUCCESSFUL_LABEL = R.string.register_successful_label
    val ERRORMESSAGEAUTHENTICATIONFAILED_LABEL = R.string.errormessageauthenticationfailed_label
    val GENERAL_ERROR_LABEL = R.string.general_error_label
    /**
     * The chat list entry and the generic dialog button texts.
     */
    val MESSAGING_CHAT_LIST_ENTRY = R.string.messaging_chat_list_entry
    val GENERAL_OK_LABEL = R.string.general_ok_label
    val GENERAL_CANCEL_LABEL = R.string.general_cancel_label
    val MORE_TITLE_LABEL = R.string.more_title_label
    /**
     * From here on, texts of the search mask: vehicle data labels, and the headlines and
     * subheadlines of its sections.
     */
    val VEHICLE_DOORS_LABEL = R.string.vehicle_doors_label
    val VEHICLE_SEATS_LABEL = R.string.vehicle_seats_label
    val SEARCH_MASK_SUBHEADLINE_MILEAGE = R.string.search_mask_subheadline_mileage
    val SEARCH_MASK_SUBHEADLINE_VEHICLECONDITION = R.string.search_mask_subheadline_vehiclecondition
    /**
     * Brand and model texts, with the label for a brand that isn't available.
     */
    val GENERAL_BRAND_NOTAVAILABLE_LABEL = R.string.general_brand_notavailable_label
    val VEHICLE_BRAND_ID_LABEL = R.string.vehicle_brand_id_label
    val VEHICLE_MODEL_ID_LABEL = R.string.vehicle_model_id_label
    /**
     * Messages for location input: no suggestions found, or a location the search doesn't support.
     */
    val LOCATION_ERROR_NOSUGGESTIONS_LABEL = R.string.location_error_nosuggestions_label
    val SEARCH_LOCATION_UNSUPPORTED_LABEL = R.string.search_location_unsupported_label
    val NOTES_PLACEHOLDER = R.string.notes_placeholder
    /**
     * Section headline and teaser link of the online sales offer; ids ending in URL or LINK are
     * resolved like any other text, and the resource's content decides whether the result is an
     * address.
     */
    val SEARCH_SMYLE_SECTION_HEADLINE = R.string.search_smyle_section_headline
    val HOME_TEASER_SMYLE_URL_ANDROID = R.string.home_teaser_smyle_url_android
    val SEARCH_MASK_HEADLINE_VEHICLE_HISTORY = R.string.search_mask_headline_vehicle_history
    val SEARCH_MASK_SUBHEADLINE_ACCIDENTS = R.string.search_mask_subheadline_accidents
    /**
     * Headlines of the listing details, online duration, energy consumption and technical data
     * sections.
     */
    val SEARCHFORM_HEADER_LISTINGDETAILS_LABEL = R.string.searchform_header_listingdetails_label
    val SEARCH_MASK_SUBHEADLINE_AD_ONLINE_MAX_DAYS = R.string.search_mask_subheadline_ad_online_max_days
    val SEARCH_MASK_ENERGYCONSUMPTION_HEADLINE = R.string.search_mask_energyconsumption_headline
    val SEARCH_MASK_HEADLINE_TECHNICALDATA = R.string.search_mask_headline_technicaldata
    val VEHICLE_GROSS_WEIGHT_LABEL = R.string.vehicle_gross_weight_label
    val VEHICLE_KILOWATT_UNIT_HORSEPOWER_LABEL = R.string.vehicle_kilowatt_unit_horsepower_label
    /**
     * Price and financing texts, with from and to labels for range fields.
     */
    val FINANCE_PURCHASE_PRICE_LABEL = R.string.finance_purchase_price_label
    val FINANCING_TITLE_LABEL = R.string.financing_title_label
    val GENERAL_FROM_LABEL = R.string.general_from_label
    val GENERAL_TO_LABEL = R.string.general_to_label
    val SEARCH_MASK_HEADLINE_PRICEPAYMENT = R.string.search_mask_headline_pricepayment
    /**
     * Leasing, superdeal and price evaluation each bring a title, a body text and link texts, the
     * same kinds of text that InfoDialog's setters take.
     */
    val LEASING_SEARCH_MASK_INFO_TEXT = R.string.leasing_search_mask_info_text
    val LEASING_SEARCH_MASK_INFO_TITLE = R.string.leasing_search_mask_info_title
    val LEASING_SEARCH_MASK_INFO_LINK = R.string.leasing_search_mask_info_link
    val LEASING_SEARCH_MASK_INFO_LINK_TEXT = R.string.leasing_search_mask_info_link_text
    val SUPERDEAL_SEARCH_MASK_INFO_BODY = R.string.superdeal_search_mask_info_body
    val SUPERDEAL_SEARCH_MASK_INFO_TITLE = R.string.superdeal_search_mask_info_title
    val SUPERDEAL_LINK = R.string.superdeal_link
    val SUPERDEAL_TITLE = R.string.superdeal_title
    val SUPERDEAL_LINK_TEXT = R.string.superdeal_link_text
    val SEARCH_MASK_PRICE_EVALUATION_DIALOG_TEXT = R.string.search_mask_price_evaluation_dialog_text
    val SEARCH_MASK_PRICE_EVALUATION_TITLE = R.string.search_mask_price_evaluation_title
    val SEARCH_MASK_PRICE_EVALUATION_LINK = R.string.search_mask_price_evaluation_link
    val SEARCH_MASK_PRICE_EVALUATION_URL = R.string.search_mask_price_evaluation_url
    /**
     * Colour and equipment headings, the show-all button and seller certification.
     */
    val SEARCH_MASK_HEADLINE_COLORANDUPHOLSTERY = R.string.search_mask_headline_colorandupholstery
    val VEHICLE_EQUIPMENTS_EQUIPMENT_ID_LABEL = R.string.vehicle_equipments_equipment_id_label
    val SEARCH_MASK_BUTTON_SHOW_ALL = R.string.search_mask_button_show_all
    val SEARCH_MASK_SUBHEADLINE_SELLERCERTIFICAITON = R.string.search_mask_subheadline_sellercertificaiton
    /**
     * Actions of the make and model component on a variant: add, hide and remove.
     */
    val MAKE_MODEL_COMPONENT_ADD_VARIANT = R.string.make_model_component_add_variant
    val MAKE_MODEL_COMPONENT_HIDE_VARIANT = R.string.make_model_component_hide_variant
    val MAKE_MODEL_COMPONENT_REMOVE_VARIANT = R.string.make_model_component_remove_variant
    val LEASING_SECTION_TITLE_LABEL = R.string.leasing_section_title_label
}
