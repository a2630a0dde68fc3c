/*
 * Shared string constants for authentication code: key names for stored user values, a face
 * license identifier and file name, and server and page addresses; the class holds no logic.
 */
package app.auth;

public class AuthConstants {
    /**
     * These fields are not final, so any code can reassign them at runtime and later readers see
     * the new value, unlike the final fields further down.
     */
    public static String faceAppId = "YOUR_FACE_LICENSE_ID";
    public static String faceLicenseFile = "idl-license.face-android";

    public static String userPrivacyKey = "USER_PRIVACY";

    public static String userIdKey = "user_id";
    public static String userPhoneKey = "user_phone";
    public static String userCompanyKey = "user_company";

    public static String userNicknameKey = "USER_NICKNAME";
    public static String userSexKey = "USER_SEX";
    public static String userProvinceKey = "user_province";
    public static String userCityKey = "user_city";
    public static String userAreaKey = "user_Area";

    public static String emptyValue = "";

    public static String authStepKey = "auth_step";

    /**
     * Being static final Strings set from literals, these are compile-time constants that Java
     * inlines into the classes that use them.
     */
    public static final String ossEndpoint = "https://oss-cn-hangzhou.aliyuncs.com";
    public static final String ossDemoEndpoint = "http://oss-demo.aliyuncs.com:23450";

    public static final String stsServerUrl = "https://sts.example/stsser/sts.php";

    public static final String androidAuthId = "android-auth";
    public static final String privacyPolicyUrl = "http://legal.example/home/index/privary";
    public static final String userAgreementUrl = "http://legal.example/home/index/agreement";

    public static final String postDataKey = "post_data";
}
