/*
 * Holds the contact address, policy page and server endpoint URLs as public static, non-final
 * strings that activities read directly. For example, CreateStatus reads the gender status and
 * sharing-message endpoints, and ShareWin reads the share endpoint.
 */
package com.fensabex.scanner;

public class Config {

    // TODO set contact us email address here
    public static String contactMail = "support@scanner.example";
    // TODO set your privacy policy Url here
    public static String privacy_policy_url = "https://policy.example/p/privacy-policy.html";
    public static String rateUsApiUrl = "http://scanner-api.example/indian_scanner/rate_us_api.php";
    public static String updateAppApiUrl = "http://scanner-api.example/indian_scanner/update_api.php";
    public static String shareApiUrl = "http://scanner-api.example/indian_scanner/sharing_api.php";
    public static String femaleStatusApiUrl = "http://scanner-api.example/indian_scanner/female_status_api.php";
    public static String maleStatusApiUrl = "http://scanner-api.example/indian_scanner/male_status_api.php";
    public static String statusSharingApiUrl = "http://scanner-api.example/indian_scanner/status_sharing_msg_api.php";
    public static String rewardsApiUrl = "http://scanner-api.example/indian_scanner/rewards_api.php";
    public static String whatsAppShareApiUrl = "http://scanner-api.example/indian_scanner/whatsapp_sharing_api.php";

    /**
     * Ends with the br_code_number query parameter left open, so callers append its value
     * directly, for example scanApiUrl + code.
     */
    public static String scanApiUrl = "http://scanner-api.example/indian_scanner/scan_result_api.php?br_code_number=";

}
