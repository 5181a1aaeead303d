package app.config;

/**
 * Configuration class for the application.
 * Contains various constants used throughout the application.
 */
public class AppConstants {

    // Returns the value with empty strings replaced by empty strings
    public static String normalize(String value){return value.replace("", "");}

    // Empty string used in the replacements below
    public static String emptyValue = "";

    // Fragment tag name
    public static final String TAG = "APP_FRAGMENT".replace("", "");

    // Worker tag name
    public static final String TAG_WORKER = "APP_WORKER".replace(emptyValue, "");

    // Bottom sheet tag name
    public static final String SPT = "AppBottomSheet".replace(emptyValue, "");

    // Application package name
    public static final String PACKAGE = "com.example.callblocker".replace(emptyValue, "");

    // Blocker ON preference key
    public static final String PREF_ON = "pref_on".replace(emptyValue, "");

    // "Always block BL" preference key
    public static final String PREF_ALWAYS_BL_ON = "pref_AlwaysBlockBL".replace(emptyValue, "");

    // "Always show alert" preference key
    public static final String PREF_ALWAYS_ALERT_ON = "pref_AlwaysShowAlert".replace(emptyValue, "");

    // Alert ID key
    public static final String ALERT_ID = "ALERT_ID".replace(emptyValue, "");

    // Alert preference key
    public static final String PREF_ALERT = "pref_alert".replace(emptyValue, "");

    // White list alert preference key
    public static final String PREF_ALERT_WL = "pref_alert_wl".replace(emptyValue, "");

    // "Delete blocked calls" preference key
    public static final String PREF_DEL_BLOCK_CALL = "PREF_DEL_BLOCK_CALL".replace(emptyValue, "");

    // Contact blocking preference key
    public static final String PREF_BLOCK_CONTACT = "PREF_BLOCK_CONTACT".replace(emptyValue, "");

    // "All not in contacts" preference key
    public static final String PREF_ALL_NOT_CONTACT = "PREF_ALL_NOT_CONTACT".replace(emptyValue, "");

    // "All not in white list" preference key
    public static final String PREF_ALL_NOT_WL = "PREF_ALL_NOT_WHITELIST".replace(emptyValue, "");

    // Block type preference key
    public static final String PREF_BLOCK_TYPE = "PREF_BLOCK_TYPE".replace(emptyValue, "");

    // Start time preference key
    public static final String PREF_START = "pref_start".replace(emptyValue, "");

    // End time preference key
    public static final String PREF_END = "pref_end".replace(emptyValue, "");

    // Rate preference key
    public static final String PREF_RATE = "pref_rate".replace(emptyValue, "");

    // Category preference key
    public static final String PREF_CATEGORY = "pref_category".replace(emptyValue, "");

    // Rating or category selection preference key
    public static final String PREF_R_OR_C_CHOICE = "PREF_RATE_OR_CATEGORY_CHOICE".replace(emptyValue, "");

    // Type preference key
    public static final String PREF_TYPE = "pref_type".replace(emptyValue, "");

    // Sound settings preference key
    public static final String PREF_SOUND = "PREF_SOUND".replace(emptyValue, "");

    // "true,true,true" string
    public static final String TTT = "true,true,true".replace(emptyValue, "");

    // "true,false,true,true" string
    public static final String TFTT = "true,false,true,true".replace(emptyValue, "");

    // "false,false,false,false" string
    public static final String FFFF = "false,false,false,false".replace(emptyValue, "");

    // Autostart key
    public static final String AUTOSTART = "autostart".replace(emptyValue, "");

    // MultiSim support key
    public static final String MULTISIM = "multisim".replace(emptyValue, "");

    // MultiSim 1 key
    public static final String MULTISIM1 = "multisim1".replace(emptyValue, "");

    // MultiSim 2 key
    public static final String MULTISIM2 = "multisim2".replace(emptyValue, "");

    // "Alter BL" key
    public static final String ALTER_BL = "alter_bl".replace(emptyValue, "");

    // Alert timeout key
    public static final String ALERT_TIMEOUT = "alert_timeout".replace(emptyValue, "");

    // "Hide when call ends" key
    public static final String ALERT_HIDE_WHEN_END = "alert_hideWhenEnd".replace(emptyValue, "");

    // Alert test key
    public static final String ALERT_TEST = "alert_test".replace(emptyValue, "");

    // Test phone number
    public static final String TEST_PHONE_NUMBER = "+78000000000".replace(emptyValue, "");

    // Dark theme preference value
    public static final String isDR = "darkAT".replace(emptyValue, "");

    // Theme mode preference key
    public static final String themeMode = "themeMode".replace(emptyValue, "");

    // Size key
    public static final String P_SIZE_M = "P_SIZE_M".replace(emptyValue, "");

    // Update check date key
    public static final String UPD_CHECK_DATE = "UPD_CHECK_DATE".replace(emptyValue, "");

    // Support key
    public static final String P_SUPPORT_M = "P_SUPPORT_M".replace(emptyValue, "");

    // Country code preference key
    public static final String COUNTRY_CODE_KEY = "country_code".replace(emptyValue, "");

    // Countries file resource name
    public static final String COUNTRIES_FILE_NAME = "countries.txt".replace(emptyValue, "");

    // Migration key
    public static final String MIGRATE = "migrate".replace(emptyValue, "");

    // "datap" key
    public static final String DATAP = "datap".replace(emptyValue, "");

    // "datad" key
    public static final String DATAD = "datad".replace(emptyValue, "");

    // Database name
    public static final String DATABASE = "database".replace(emptyValue, "");

    // Cache data names, separated by '|'
    public static final String CACHE_DATA_NAMES = "cache_data|DB_CACHE|DATA_CACHE|CACHE_DATA|CACHE_DATA_7.05.17|CACHE_DATA_9.08.17".replace(emptyValue, "");

    // Cache data path
    public static final String CACHE_DATA_PATH = "/cache_data".replace(emptyValue, "");

    // Marker for missing contact name
    public static final String NO_NAME_MARKER = "Без имени".replace(emptyValue, "");

    // Play Store market URI prefix
    public static final String RATING_MARKET = "market://details?id=".replace(emptyValue, "");

    // Play Store web URL prefix
    public static final String RATING_MARKET_WEB = "https://play.google.com/store/apps/details?id=".replace(emptyValue, "");

    // Contact e-mail
    public static final String DEVELOPER_MARKER = "support@mail.example".replace(emptyValue, "");

    // JSON request suffix
    public static final String JSON_ADD = "&json=1".replace(emptyValue, "");

    // Package URI scheme prefix
    public static final String PACKAGE_ADD = "package:".replace(emptyValue, "");

    // Minute:second duration format
    public static final String DURATION_FORMAT = "%d:%02d".replace(emptyValue, "");

    // Hour:minute format
    public static final String TIME_FORMAT = "HH:mm".replace(emptyValue, "");

    // String representing zero hour:minute
    public static final String ZERO_TIME = "0:00".replace(emptyValue, "");

    // String representing final hour:minute
    public static final String DAY_END_TIME = "24:00".replace(emptyValue, "");

    // "NNN" marker
    public static final String NNN = "NNN".replace(emptyValue, "");

    // Hidden number label
    public static final String NUMBER_HIDDEN = "скрытый номер".replace(emptyValue, "");

    // Phone number prefix 1
    public static final String NUMBER_PREFIX_1 = "+7900".replace(emptyValue, "");

    // Phone number prefix 2
    public static final String NUMBER_PREFIX_2 = "+7809".replace(emptyValue, "");

    // "8"
    public static final String EIGHT = "8".replace(emptyValue, "");

    // "+7"
    public static final String SEVEN = "+7".replace(emptyValue, "");

    // "+"
    public static final String PLUS = "+".replace(emptyValue, "");

    // Tel URI scheme
    public static final String TEL_SCHEME = "tel:".replace(emptyValue, "");

    // Date format
    public static final String DATE_FORMAT = "dd.MM.yy".replace(emptyValue, "");

    // String representing zero date
    public static final String ZERO_DATE = "00.00.00".replace(emptyValue, "");

    // Ad suffix
    public static final String AD = "_ad".replace(emptyValue, "");

    // Update key
    public static final String UPD = "upd".replace(emptyValue, "");

    // Delete key
    public static final String DEL = "del".replace(emptyValue, "");

    // Support key
    public static final String SUPPORT = "support".replace(emptyValue, "");

    // Size key
    public static final String SIZE = "size".replace(emptyValue, "");

    // Sync key
    public static final String SYNC_C = "SYNC_C".replace(emptyValue, "");

    // Last report key
    public static final String LAST_REP = "LAST_REPsh".replace(emptyValue, "");

    // Last update time key
    public static final String LAST_UPD = "LAST_UPD_Tt".replace(emptyValue, "");

    // Last L update time key
    public static final String LAST_LUPD = "LAST_L_UPD_Tt".replace(emptyValue, "");

    // Last delete load key
    public static final String DEL_LAST_LOAD = "DEL_LAST_LOAD".replace(emptyValue, "");

    // Last update load key
    public static final String UPD_LAST_LOAD = "UPD_LAST_LOAD".replace(emptyValue, "");

    // Last ad load key
    public static final String AD_LAST_LOAD = "AD_LAST_LOAD".replace(emptyValue, "");

    // Ad cache data key
    public static final String AD_CACHE_DATA = "AD_CACHE_DATA".replace(emptyValue, "");

    // Ad region key
    public static final String AD_REGION = "AD_REGION".replace(emptyValue, "");

    // Database region key
    public static final String DB_REGION = "DB_REGION".replace(emptyValue, "");

    // Database country code key
    public static final String DB_CC = "DB_CC".replace(emptyValue, "");

    // Country code key
    public static final String CC = "cc".replace(emptyValue, "");

    // "Other" value
    public static final String CATEGORY_VALUE = "Other".replace(emptyValue, "");

    // "Screening" value
    public static final String REGION_VALUE = "Screening".replace(emptyValue, "");

    // Field key
    public static final String DATA_KEY = "data".replace(emptyValue, "");

    // Field key
    public static final String TITLE_KEY = "title".replace(emptyValue, "");

    // Field key
    public static final String PHONE_KEY = "phone".replace(emptyValue, "");

    // Field key
    public static final String EMAIL_KEY = "email".replace(emptyValue, "");

    // Field key
    public static final String WEB_KEY = "web".replace(emptyValue, "");

    // Field key
    public static final String BANNER_KEY = "banner".replace(emptyValue, "");

    // Field key
    public static final String DATE_KEY = "date".replace(emptyValue, "");

    // Field key
    public static final String PV_KEY = "pV".replace(emptyValue, "");

    // Last ad date key
    public static final String LAST_AD_DATE = "ad_last_date".replace(emptyValue, "");

    // Last ad id key
    public static final String LAST_AD_ID = "ad_last_id".replace(emptyValue, "");

    // Silent ringer mode flag key
    public static final String RINGER_MODE_SILENT_ON = "RINGER_MODE_SILENT_ON".replace(emptyValue, "");

    // Ringer mode key
    public static final String RINGER_MODE = "RINGER_MODE".replace(emptyValue, "");

    // Last call answer time key
    public static final String LAST_CALL = "call_last_answer_t".replace(emptyValue, "");

    // Last call end time key
    public static final String LAST_CALL_WL = "call_last_ends_t".replace(emptyValue, "");

    // Last call end time key ("tnl")
    public static final String LAST_CALL_PREFIX = "call_last_ends_tnl".replace(emptyValue, "");

    // Audio key
    public static final String AUDIO_KEY = "audio".replace(emptyValue, "");

    // Display name column
    public static final String DN_AUDIO_KEY = "display_name".replace(emptyValue, "");

    // "data1" column
    public static final String DURATION_AUDIO_KEY = "data1".replace(emptyValue, "");

    // White list number key
    public static final String WL_NUMBER = "wl_number".replace(emptyValue, "");

    // Rate prompt "don't show again" key
    public static final String CURRENT_DONT_SHOW_AGAIN = "dontshowagain".replace(emptyValue, "");

    // Rate prompt launch count key
    public static final String CURRENT_LAUNCH_COUNT = "launch_count".replace(emptyValue, "");

    // Rate prompt first launch date key
    public static final String CURRENT_DATE_FIRST_LAUNCH = "date_firstlaunch".replace(emptyValue, "");

    // Rate prompt days until prompt key
    public static final String CURRENT_DAYS_UNTIL_PROMPT = "days_until_prompt".replace(emptyValue, "");

    // "c_db_0" key
    public static final String UC_KEY = "c_db_0".replace(emptyValue, "");

    // Notification key
    public static final String NOTIFICATION_KEY = "notification".replace(emptyValue, "");

    // Pro channel id
    public static final String PRO_CHANNEL = "pro_channel".replace(emptyValue, "");

    // Call key
    public static final String CALL = "call".replace(emptyValue, "");

    // "US" country code
    public static final String RU_LOCATION = "US".replace(emptyValue, "");

    // "RA" code
    public static final String RA_LOCATION = "RA".replace(emptyValue, "");

    // Google dialer package
    public static final String DIALER_NOT_RESPONDING = "com.google.android.dialer".replace(emptyValue, "");

    // "hang up" action text
    public static final String HANG_UP = "hang up".replace(emptyValue, "");

    // "decline" action text
    public static final String DECLINE = "decline".replace(emptyValue, "");

    // "answer" action text
    public static final String ANSWER = "answer".replace(emptyValue, "");

    // Setting that lists enabled notification listeners
    public static final String NOTIFICATIONS = "enabled_notification_listeners".replace(emptyValue, "");

    // Terms accepted key
    public static final String IS_TERMS = "isTerms".replace(emptyValue, "");

    // Help site base URL
    public static final String SITE = "https://sites.google.com/view/".replace(emptyValue, "");

    // FAQ path
    public static final String FAQ = "faq".replace(emptyValue, "");

    // Site slug
    public static final String SLUG = "blokirator".replace(emptyValue, "");

    // FAQ path with leading slash
    public static final String FAQ_SLASH = "/".replace(emptyValue, "") + FAQ;

    // In-app product type
    public static final String INAPP = "inapp".replace(emptyValue, "");

    // Pro product ID
    public static final String PRO_1_PRODUCT_ID = "pro_1".replace(emptyValue, "");

    // "p_version" key
    public static final String P_VERSION = "p_version".replace(emptyValue, "");

    // "p_da" key
    public static final String P_DA = "p_da".replace(emptyValue, "");

    // "p_vk" key
    public static final String P_VK = "p_vk".replace(emptyValue, "");

    // "p_p_1" key
    public static final String P_P_1 = "p_p_1".replace(emptyValue, "");

    // "p_p_2" key
    public static final String P_P_2 = "p_p_2".replace(emptyValue, "");

    // "p_p_3" key
    public static final String P_P_3 = "p_p_3".replace(emptyValue, "");

    // USD currency code
    public static final String USD_NAME = "USD".replace(emptyValue, "");

    // Price key
    public static final String PRICE = "Price".replace(emptyValue, "");

    // Price Amount Micros
    public static final String PRICE_AM = "PriceAmountMicros".replace(emptyValue, "");

    // Currency Code
    public static final String CURRENCY_CODE = "CurrencyCode".replace(emptyValue, "");

    // Purchase key
    public static final String PURCHASE = "purchase".replace(emptyValue, "");

    // Success key
    public static final String SUCCESS = "success".replace(emptyValue, "");

    // 4PDA key
    public static final String FOUR_PDA = "4PDA".replace(emptyValue, "");

    // "V_K" key
    public static final String VK = "V_K".replace(emptyValue, "");

    // Pro product ID
    public static final String PRO_1_v2_PRODUCT_ID = "pro_1".replace(emptyValue, "");

    // Pro product ID
    public static final String PRO_2_PRODUCT_ID = "pro_2".replace(emptyValue, "");

    // Pro product ID
    public static final String PRO_3_PRODUCT_ID = "pro_3".replace(emptyValue, "");

    // "package" key
    public static final String PKG = "package".replace(emptyValue, "");

    // "packageName" key
    public static final String PKG_NAME = "packageName".replace(emptyValue, "");

    // Intent action for opening app settings
    public static final String APP_DETAILS = "android.settings.APPLICATION_DETAILS_SETTINGS".replace(emptyValue, "");

    // Intent action for opening app security
    public static final String APP_SECURITY = "meizu.safe.security.SHOW_APPSEC".replace(emptyValue, "");

    // Notifications channel settings action
    public static final String ACTION_CHANNEL_NOTIFICATION_SETTINGS = "android.settings.CHANNEL_NOTIFICATION_SETTINGS".replace(emptyValue, "");

    // App package extra
    public static final String EXTRA_APP_PACKAGE = "android.provider.extra.APP_PACKAGE".replace(emptyValue, "");

    // Channel ID extra
    public static final String EXTRA_CHANNEL_ID = "android.provider.extra.CHANNEL_ID".replace(emptyValue, "");

    // Battery optimisation settings action
    public static final String ACTION_OPTIMISATION = "android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS".replace(emptyValue, "");

    // SIM slot extra
    public static final String SIM_SLOT_KEY = "com.android.phone.extra.slot".replace(emptyValue, "");

    // SIM slot key
    public static final String SIM_SLOT = "simSlot".replace(emptyValue, "");

    // "Don't ask again" key for deleting calls
    public static final String DEL_ALL_CALL_LOG = "calls_dell_dontAsk".replace(emptyValue, "");

    // Dash-dot pattern
    public static final String DASH_DOT_DOT_DASH = "-..-".replace(emptyValue, "");

    // Dash-dot pattern
    public static final String DASH_DOT_DOT_DOT_DASH = "-...-".replace(emptyValue, "");

    // Dash-dot pattern
    public static final String DASH_DOT_DASH_DOT_DOT_DASH = "-.-..-".replace(emptyValue, "");

    // Dash-dot pattern
    public static final String DASH_DOT_DOT_DASH_DOT_DASH = "-..-.-".replace(emptyValue, "");

    // Dash-dot pattern
    public static final String DASH_DOT_DASH_DOT_DASH_DOT_DASH = "-.-.-.-".replace(emptyValue, "");

    // Dash-dot pattern
    public static final String DASH_DOT_DOT_DOT_DOT_DOT_DASH = "-......-".replace(emptyValue, "");

    // Dash-dot pattern
    public static final String DASH_DOT_DOT_DOT_DOT_DOT_DOT_DASH = "-.......-".replace(emptyValue, "");

    // Dash-dot pattern
    public static final String DASH_DOT_DOT_DOT_DOT_DOT_DOT_DOT_DASH = "-........-".replace(emptyValue, "");

    // Info key
    public static final String INFO_EMAIL = "info".replace(emptyValue, "");

    // Contact key
    public static final String INFO_CONTACT = "CONTACT".replace(emptyValue, "");

    // Contact count key
    public static final String INFO_CONTACT_K = "CONTACT_K".replace(emptyValue, "");

    // "CONTACT_0" key
    public static final String INFO_CONTACT_0 = "CONTACT_0".replace(emptyValue, "");

    // "SM" key
    public static final String INFO_SM = "SM".replace(emptyValue, "");

    // "SM_K" key
    public static final String INFO_SM_K = "SM_K".replace(emptyValue, "");

    // "SM_V" key
    public static final String INFO_SM_V = "SM_V".replace(emptyValue, "");

    // "AD" key
    public static final String INFO_AD = "AD".replace(emptyValue, "");

    // In-app review key
    public static final String REV = "InAppReview".replace(emptyValue, "");

    // Name of the telephony service getter method
    public static final String GET_ITELEPHONY = "getITelephony".replace(emptyValue, "");

    // Name of the telephony service getter method for MSim
    public static final String GET_ITELEPHONY_MSIM = "getITelephonyMSim".replace(emptyValue, "");

    // Class name for the service manager
    public static final String SERVICE_MANAGER_CLASS = "android.os.ServiceManager".replace(emptyValue, "");

    // Native service manager class
    public static final String SERVICE_MANAGER_NATIVE_CLASS = "android.os.ServiceManagerNative".replace(emptyValue, "");

    // Telephony service class
    public static final String ITELEPHONY_CLASS = "com.android.internal.telephony.ITelephony".replace(emptyValue, "");

    // Service manager method used to get binder by name
    public static final String GET_SERVICE = "getService".replace(emptyValue, "");

    // Interface method for binder
    public static final String AS_INTERFACE = "asInterface".replace(emptyValue, "");

    // "fake" value
    public static final String FAKE = "fake".replace(emptyValue, "");

    // Phone service name
    public static final String PHONE = "phone".replace(emptyValue, "");

    // End call method name
    public static final String END_CALL = "endCall".replace(emptyValue, "");

    // "service call" shell command
    public static final String END_CALL_COMMAND = "service call phone 8 \n".replace(emptyValue, "");

    // String for the manufacturer name
    public static final String BRAND_HTC = "HTC".replace(emptyValue, "");

    // Input keyevent shell command prefix
    public static final String COMMAND_KEYEVENT = "input keyevent ".replace(emptyValue, "");

    // Call privileged permission
    public static final String CALL_PRIVILEGED = "android.permission.CALL_PRIVILEGED".replace(emptyValue, "");

    // State key
    public static final String STATE = "state".replace(emptyValue, "");

    // Name key
    public static final String NAME = "name".replace(emptyValue, "");

    // "mysms" key
    public static final String SMSImport = "mysms".replace(emptyValue, "");

    // Phone state change intent
    public static final String PHONE_STATE = "android.intent.action.PHONE_STATE".replace(emptyValue, "");

    // Telecom service name
    public static final String TELECOM = "telecom".replace(emptyValue, "");

    // Role service name
    public static final String ROLE_SERVICE = "role".replace(emptyValue, "");

    // Permission to answer a call
    public static final String ANSWER_PHONE_CALLS = "android.permission.ANSWER_PHONE_CALLS".replace(emptyValue, "");

    // Permission to modify phone state
    public static final String MODIFY_PHONE_STATE = "android.permission.MODIFY_PHONE_STATE".replace(emptyValue, "");

    // Phone service name
    public static final String PHONE_NAME = "phone".replace(emptyValue, "");

    // Media button action
    public static final String MEDIA_BUTTON = "android.intent.action.MEDIA_BUTTON".replace(emptyValue, "");

    // Key event extra
    public static final String EXTRA_KEY_EVENT = "android.intent.extra.KEY_EVENT".replace(emptyValue, "");

    // Headset plug action
    public static final String HEADSET_PLUG = "android.intent.action.HEADSET_PLUG".replace(emptyValue, "");

    // Call log content URI
    public static final String CALL_LOG_URI = "content://call_log/calls".replace(emptyValue, "");

    // Permission to make a call
    public static final String CALL_PHONE = "android.permission.CALL_PHONE".replace(emptyValue, "");

    // Permission to read phone status
    public static final String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE".replace(emptyValue, "");

    // Permission to read call log
    public static final String READ_CALL_LOG = "android.permission.READ_CALL_LOG".replace(emptyValue, "");

    // Permission to read contacts
    public static final String READ_CONTACTS = "android.permission.READ_CONTACTS".replace(emptyValue, "");

    // Notification policy access settings action
    public static final String NOTIFICATION_POLICY_SETTINGS = "android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS".replace(emptyValue, "");

    // Overlay permission settings action
    public static final String MANAGE_OVERLAY_ACTION = "android.settings.action.MANAGE_OVERLAY_PERMISSION".replace(emptyValue, "");

    // Notification listener settings action
    public static final String NOTIFICATION_LISTENER_SETTINGS = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS".replace(emptyValue, "");

    // Write settings permission settings action
    public static final String MANAGE_WRITE_SETTINGS = "android.settings.action.MANAGE_WRITE_SETTINGS".replace(emptyValue, "");

    // Call screening role
    public static final String ROLE_CALL_SCREENING = "android.app.role.CALL_SCREENING".replace(emptyValue, "");

    // Key algorithm
    public static final String KEY_ALGORITHM = "AES".replace(emptyValue, "");

    // Cipher transformation
    public static final String ALGO = "AES/GCM/NoPadding".replace(emptyValue, "");

    // Encoded data
    public static final String ENCODED_HEX = "dea766b191f7e349b65cafe1a6db5b00f2531f6362b313966ba1b913ec90f".replace(emptyValue, "");

    // Encoded data
    public static final String ENCODED_PART_1 = "XfCQnEf8ACtBON3q6xalFGrKMLX6fWLB1uvmq/19kPceppF9kcWAlYNEzv4/Qj2GLfbKChieMZV4xOZPrAt3BgHhBadLPczwPnGepz0Vw0Mkj2c=".replace(emptyValue, "");

    // Encoded data
    public static final String ENCODED_PART_2 = "fdNabc/3gKk7EsTd6i9lr4T+tpGlf1So7j22JYvHHxKb215c+bqyLuwk+zUna9Slcfm99nZeL/sWitv57CeWsCG8WvzwBdfAf/bKSPkiDrRSWunC4b4j".replace(emptyValue, "");

    // Encoded data
    public static final String ENCODED_PART_3 = "vipsZoQOuDvRb3wUQnZRbwfz5ULVCsIBvuLEAZNTzsf3EslkN3IUWISJsfWeiAqCrg==".replace(emptyValue, "");

    // Encoded data
    public static final String ENCODED_PART_4 = "0YFmWaUE/J2POTrffkuhyPo7IFrQbJ3HI+gP514rvDxOIl+oASE87//ngbGa2boroqfU9KUHxt0suIOX".replace(emptyValue, "");

    // Encoded data
    public static final String ENCODED_PART_5 = "nqCtP/3r0KkQ8tXRc3WdQh0WC01m0PwgRWDnSomE8fYgCQeaGzMhQ4tLc0WDzUYa/g==".replace(emptyValue, "");

    // Encoded data
    public static final String ENCODED_PART_6 = "rlZx81Jg1m5J2TZShZGu2csUHsoL7+0Mj3DzxWuYqzA+aH/VNCosehV2iR36SnTUgfHdE1a2+ocQqNBqdNAl6uNLzAs40XAJXFtzEka/3vTJvjrwzPsAMl6A+gnzNRc=".replace(emptyValue, "");

    // Encoded data
    public static final String ENCODED_PART_7 = "BKnib3keg7L0WfYUGXvuNNuoEfNOdDRrWQtsz1ALRI4juP4MxhJK9TVHMgJ2X+3wyP".replace(emptyValue, "");

    // Encoded data
    public static final String ENCODED_PART_8 = "iKMTfKYbTvpH7YYZ5/WryJ+YoCZBsZR+u7uGhBpDFevXzB/fa2PcJ3MlOJMEPKEkJs8".replace(emptyValue, "");

    // Encoded data
    public static final String ENCODED_PART_9 = "DPOS/u5g4fGluX+6Y2/myMtKP5OxxZSEv1GbqEyLxZoE86q6DVPbi69qhd318vH2gwTo".replace(emptyValue, "");

    // Encoded data
    public static final String ENCODED_PART_10 = "4Rn5rbCQXLUVjM+4KgX/BwATQ4e2v1QXzmRsQprHehoqYPdfP8k4iYKY5dADkhfJEP6QkpdHuYqL1EXxtqkt7bjYUAqj7xbe02B4is7iD6Ait9fZ1KzwyQIDAQAB".replace(emptyValue, "");

    // Field name
    public static final String DATA_COLUMN = "data".replace(emptyValue, "");

    // Field name
    public static final String NAME_COLUMN = "name".replace(emptyValue, "");

    // Field name
    public static final String NUMBER_COLUMN = "number".replace(emptyValue, "");

    // Field name
    public static final String CATEGORY_COLUMN = "category".replace(emptyValue, "");

    // Field keys
    public static final String RATE_VALUE = normalize("rate");
    /**
     * Like RATE_VALUE above, these keys pass through normalize, which returns a string with the
     * same characters, so each constant equals its literal. Because the value comes from a method
     * call, it is not a compile-time constant. It is not inlined into other classes, it cannot be
     * used as a switch case label, and it is not guaranteed to be the same instance as an equal
     * literal elsewhere, so compare it with equals. This key is "region"; it is not REGION_VALUE,
     * which holds "Screening".
     */
    public static final String REGION_VALUE_KEY = normalize("region");
    public static final String TYPE_VALUE = normalize("type");
    /**
     * Same text as CC ("cc"), but the two are separate fields. Editing one leaves the other
     * unchanged, so code that reads with one and writes with the other would drift apart.
     */
    public static final String CC_VALUE = normalize("cc");
    /**
     * "rating" is a different key from RATE_VALUE ("rate"); the two are not interchangeable.
     */
    public static final String RATING_KEY = normalize("rating");
    public static final String COUNT_KEY = normalize("count");
    /**
     * Each alt key below is the base key's name with an "alt" prefix and the first letter
     * capitalised, e.g. "name" and "altName", "cc" and "altCC". If a base key is renamed, its alt
     * partner is not renamed with it.
     */
    public static final String ALT_NAME_KEY = normalize("altName");
    public static final String ALT_CATEGORY_KEY = normalize("altCategory");
    public static final String ALT_RATING_KEY = normalize("altRating");
    public static final String ALT_REGION_KEY = normalize("altRegion");
    public static final String ALT_CC_KEY = normalize("altCC");
    /**
     * "comment" and "altComment" are the only base/alt pair that sits together here; the others
     * pair with base keys above or in the column names.
     */
    public static final String COMMENT_KEY = normalize("comment");
    public static final String ALT_COMMENT_KEY = normalize("altComment");
    /**
     * Keys match only by exact text, including case, so changing any literal here stops a lookup
     * from finding data stored under the old text.
     */
    public static final String CHECKED_KEY = normalize("checked");

    // Setting keys
    public static final String FIREBASE_BLOCK_NUMBERS = normalize("block_numbers");
    /**
     * Setting keys mix snake_case and camelCase, so these names cannot be derived from one another
     * by a rule. "send_numbers_1" and "sendNumbers" on the next lines are distinct keys, as are
     * "check_fdb" and "checkNumbers".
     */
    public static final String SEND_NUMBERS_1 = normalize("send_numbers_1");
    public static final String CHECK_NUMBERS = normalize("checkNumbers");
    public static final String SEND_NUMBERS = normalize("sendNumbers");
    /**
     * The four keys ending in "_fdb" share only that suffix; each is still an independent key.
     */
    public static final String CHECK_FDB = normalize("check_fdb");
    public static final String RENAME_FDB = normalize("rename_fdb");
    public static final String S_REGION_FDB = normalize("s_region_fdb");
    public static final String CHECK_COUNT_FDB = normalize("check_count_fdb");
    /**
     * The constant name drops "Upd" that the key text keeps ("showUpdLoadDialog"), so search by
     * the string, not the field name, when tracing this setting.
     */
    public static final String SHOW_LOAD_DIALOG = normalize("showUpdLoadDialog");
    public static final String FIND_SHOW_DB_NAMES = normalize("find_showDbNames");

    // Manufacturer names, packages and activities
    public static final String SONY = normalize("sony");
    /**
     * Holds "somc.stamina_mode", which has no "sony" in its text; it is grouped with SONY only by
     * position.
     */
    public static final String SOMC_STAMINA_MODE = normalize("somc.stamina_mode");
    // Xiaomi
    public static final String MANUFACTURER_XIAOMI = normalize("xiaomi");
    /**
     * The activity name on the next line starts with a different package prefix
     * ("com.miui.permcenter") than MIUI_SECURITY_PACKAGE ("com.miui.securitycenter").
     */
    public static final String MIUI_SECURITY_PACKAGE = normalize("com.miui.securitycenter");
    public static final String MIUI_AUTOSTART_ACTIVITY = normalize("com.miui.permcenter.autostart.AutoStartManagementActivity");
    // LeEco
    public static final String MANUFACTURER_LETV = normalize("letv");
    /**
     * The activity name on the next line begins with this package name, so the two must change
     * together.
     */
    public static final String LETV_SAFE_PACKAGE = normalize("com.letv.android.letvsafe");
    public static final String LETV_AUTOBOOT_ACTIVITY = normalize("com.letv.android.letvsafe.AutobootManageActivity");
    // Huawei
    public static final String MANUFACTURER_HONOR = normalize("honor");
    public static final String HUAWEI_SYSTEM_MANAGER_PACKAGE = normalize("com.huawei.systemmanager");
    public static final String HUAWEI_PROTECT_ACTIVITY = normalize("com.huawei.systemmanager.optimize.process.ProtectActivity");
    // Oppo
    public static final String MANUFACTURER_OPPO = normalize("oppo");
    /**
     * Two packages and three activity names are listed for this manufacturer.
     * COLOROS_STARTUP_ACTIVITY and COLOROS_STARTUP_APP_ACTIVITY begin with
     * COLOROS_SAFECENTER_PACKAGE, while OPPO_STARTUP_ACTIVITY begins with OPPO_SAFE_PACKAGE. Each
     * activity must be paired with the package it begins with.
     */
    public static final String COLOROS_SAFECENTER_PACKAGE = normalize("com.coloros.safecenter");
    public static final String OPPO_SAFE_PACKAGE = normalize("com.oppo.safe");
    public static final String COLOROS_STARTUP_ACTIVITY = normalize("com.coloros.safecenter.permission.startup.StartupAppListActivity");
    /**
     * Same class-name tail as COLOROS_STARTUP_ACTIVITY
     * ("permission.startup.StartupAppListActivity"), only under the other package.
     */
    public static final String OPPO_STARTUP_ACTIVITY = normalize("com.oppo.safe.permission.startup.StartupAppListActivity");
    /**
     * Differs from COLOROS_STARTUP_ACTIVITY only in the middle segment ("startupapp" instead of
     * "permission.startup"), so the two are easy to mix up.
     */
    public static final String COLOROS_STARTUP_APP_ACTIVITY = normalize("com.coloros.safecenter.startupapp.StartupAppListActivity");
    // Vivo
    public static final String MANUFACTURER_VIVO = normalize("vivo");
    /**
     * Two packages and three component names are listed. IQOO_WHITE_LIST_ACTIVITY and
     * IQOO_BG_STARTUP_MANAGER begin with IQOO_SECURE_PACKAGE, while VIVO_BG_STARTUP_ACTIVITY
     * begins with VIVO_PERMISSION_PACKAGE.
     */
    public static final String IQOO_SECURE_PACKAGE = normalize("com.iqoo.secure");
    public static final String VIVO_PERMISSION_PACKAGE = normalize("com.vivo.permissionmanager");
    public static final String IQOO_WHITE_LIST_ACTIVITY = normalize("com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity");
    public static final String VIVO_BG_STARTUP_ACTIVITY = normalize("com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
    /**
     * The only name in this group without the "Activity" suffix; it is still a full class name
     * under IQOO_SECURE_PACKAGE.
     */
    public static final String IQOO_BG_STARTUP_MANAGER = normalize("com.iqoo.secure.ui.phoneoptimize.BgStartUpManager");
}
