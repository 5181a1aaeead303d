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
    public static final String mainPagerTag = "APP_FRAGMENT".replace("", "");

    // Worker tag name
    public static final String syncWorkName = "APP_WORKER".replace(emptyValue, "");

    // Bottom sheet tag name
    public static final String bottomSheetTag = "AppBottomSheet".replace(emptyValue, "");

    // Application package name
    public static final String packageId = "com.example.callblocker".replace(emptyValue, "");

    // Blocker ON preference key
    public static final String prefOn = "pref_on".replace(emptyValue, "");
    public static final String serviceEnabledKey = prefOn;

    // "Always block BL" preference key
    public static final String prefAlwaysBlockBl = "pref_AlwaysBlockBL".replace(emptyValue, "");
    public static final String serviceOptionKey = prefAlwaysBlockBl;

    // "Always show alert" preference key
    public static final String prefAlwaysShowAlert = "pref_AlwaysShowAlert".replace(emptyValue, "");
    public static final String serviceExtraOptionKey = prefAlwaysShowAlert;

    // Alert ID key
    public static final String alertIdKey = "ALERT_ID".replace(emptyValue, "");

    // Alert preference key
    public static final String prefAlert = "pref_alert".replace(emptyValue, "");

    // White list alert preference key
    public static final String prefAlertWl = "pref_alert_wl".replace(emptyValue, "");

    // "Delete blocked calls" preference key
    public static final String prefDelBlockCall = "PREF_DEL_BLOCK_CALL".replace(emptyValue, "");

    // Contact blocking preference key
    public static final String prefBlockContact = "PREF_BLOCK_CONTACT".replace(emptyValue, "");

    // "All not in contacts" preference key
    public static final String prefAllNotContact = "PREF_ALL_NOT_CONTACT".replace(emptyValue, "");

    // "All not in white list" preference key
    public static final String prefAllNotWhitelist = "PREF_ALL_NOT_WHITELIST".replace(emptyValue, "");

    // Block type preference key
    public static final String prefBlockType = "PREF_BLOCK_TYPE".replace(emptyValue, "");

    // Start time preference key
    public static final String prefStart = "pref_start".replace(emptyValue, "");

    // End time preference key
    public static final String prefEnd = "pref_end".replace(emptyValue, "");

    // Rate preference key
    public static final String prefRate = "pref_rate".replace(emptyValue, "");

    // Category preference key
    public static final String prefCategory = "pref_category".replace(emptyValue, "");

    // Rating or category selection preference key
    public static final String prefRateOrCategoryChoice = "PREF_RATE_OR_CATEGORY_CHOICE".replace(emptyValue, "");

    // Type preference key
    public static final String prefType = "pref_type".replace(emptyValue, "");

    // Sound settings preference key
    public static final String prefSound = "PREF_SOUND".replace(emptyValue, "");

    // "true,true,true" string
    public static final String threeFlagsTrue = "true,true,true".replace(emptyValue, "");
    public static final String defaultRateFlags = threeFlagsTrue;

    // "true,false,true,true" string
    public static final String fourFlagsMixed = "true,false,true,true".replace(emptyValue, "");
    public static final String defaultCategoryFlags = fourFlagsMixed;

    // "false,false,false,false" string
    public static final String fourFlagsFalse = "false,false,false,false".replace(emptyValue, "");
    public static final String defaultTypeFlags = fourFlagsFalse;

    // Autostart key
    public static final String autostartShownKey = "autostart".replace(emptyValue, "");

    // MultiSim support key
    public static final String multisimKey = "multisim".replace(emptyValue, "");

    // MultiSim 1 key
    public static final String multisimKey1 = "multisim1".replace(emptyValue, "");

    // MultiSim 2 key
    public static final String multisimKey2 = "multisim2".replace(emptyValue, "");

    // "Alter BL" key
    public static final String alterBl = "alter_bl".replace(emptyValue, "");

    // Alert timeout key
    public static final String alertTimeout = "alert_timeout".replace(emptyValue, "");

    // "Hide when call ends" key
    public static final String alertHideWhenEnd = "alert_hideWhenEnd".replace(emptyValue, "");

    // Alert test key
    public static final String alertTest = "alert_test".replace(emptyValue, "");

    // Test phone number
    public static final String testPhoneNumber = "+78000000000".replace(emptyValue, "");

    // Dark theme preference value
    public static final String darkAt = "darkAT".replace(emptyValue, "");

    // Theme mode preference key
    public static final String themeMode = "themeMode".replace(emptyValue, "");

    // Size key
    public static final String pSizeM = "P_SIZE_M".replace(emptyValue, "");

    // Update check date key
    public static final String updCheckDate = "UPD_CHECK_DATE".replace(emptyValue, "");

    // Support key
    public static final String pSupportM = "P_SUPPORT_M".replace(emptyValue, "");

    // Country code preference key
    public static final String countryCodeKey = "country_code".replace(emptyValue, "");

    // Countries file resource name
    public static final String countriesFileName = "countries.txt".replace(emptyValue, "");

    // Migration key
    public static final String migrateKey = "migrate".replace(emptyValue, "");

    // "datap" key
    public static final String extractedPathKey = "datap".replace(emptyValue, "");
    public static final String baseListKey = extractedPathKey;

    // "datad" key
    public static final String dataDirKey = "datad".replace(emptyValue, "");
    public static final String dbSyncKey = dataDirKey;

    // Database name
    public static final String databaseName = "database".replace(emptyValue, "");

    // Cache data names, separated by '|'
    public static final String cacheDataNames = "cache_data|DB_CACHE|DATA_CACHE|CACHE_DATA|CACHE_DATA_7.05.17|CACHE_DATA_9.08.17".replace(emptyValue, "");

    // Cache data path
    public static final String cacheDataPath = "/cache_data".replace(emptyValue, "");

    // Marker for missing contact name
    public static final String unnamedLabel = "Без имени".replace(emptyValue, "");
    public static final String DEFAULT_TITLE = unnamedLabel;

    // Play Store market URI prefix
    public static final String marketDetailsUrl = "market://details?id=".replace(emptyValue, "");

    // Play Store web URL prefix
    public static final String playStoreDetailsUrl = "https://play.google.com/store/apps/details?id=".replace(emptyValue, "");

    // Contact e-mail
    public static final String developerEmail = "support@mail.example".replace(emptyValue, "");

    // JSON request suffix
    public static final String jsonSuffix = "&json=1".replace(emptyValue, "");

    // Package URI scheme prefix
    public static final String packagePrefix = "package:".replace(emptyValue, "");

    // Minute:second duration format
    public static final String durationFormat = "%d:%02d".replace(emptyValue, "");

    // Hour:minute format
    public static final String timeFormat = "HH:mm".replace(emptyValue, "");

    // String representing zero hour:minute
    public static final String zeroTime = "0:00".replace(emptyValue, "");
    public static final String defaultStartTime = zeroTime;

    // String representing final hour:minute
    public static final String dayEndTime = "24:00".replace(emptyValue, "");
    public static final String defaultEndTime = dayEndTime;

    // "NNN" marker
    public static final String hiddenNumberMarker = "NNN".replace(emptyValue, "");

    // Hidden number label
    public static final String hiddenNumberLabel = "скрытый номер".replace(emptyValue, "");

    // Phone number prefix 1
    public static final String blockedPrefixFirst = "+7900".replace(emptyValue, "");

    // Phone number prefix 2
    public static final String blockedPrefixSecond = "+7809".replace(emptyValue, "");

    // "8"
    public static final String digitEight = "8".replace(emptyValue, "");
    public static final String trunkPrefix = digitEight;

    // "+7"
    public static final String phonePrefixSeven = "+7".replace(emptyValue, "");
    public static final String countryPrefix = phonePrefixSeven;
    public static final String expectedPrefix = phonePrefixSeven;

    // "+"
    public static final String plusSign = "+".replace(emptyValue, "");

    // Tel URI scheme
    public static final String telScheme = "tel:".replace(emptyValue, "");

    // Date format
    public static final String dateFormatShort = "dd.MM.yy".replace(emptyValue, "");

    // String representing zero date
    public static final String zeroDate = "00.00.00".replace(emptyValue, "");

    // Ad suffix
    public static final String adSuffix = "_ad".replace(emptyValue, "");

    // Update key
    public static final String updSuffix = "upd".replace(emptyValue, "");

    // Delete key
    public static final String delSuffix = "del".replace(emptyValue, "");

    // Support key
    public static final String supportSuffix = "support".replace(emptyValue, "");

    // Size key
    public static final String sizeSuffix = "size".replace(emptyValue, "");

    // Sync key
    public static final String syncCKey = "SYNC_C".replace(emptyValue, "");

    // Last report key
    public static final String LAST_REP = "LAST_REPsh".replace(emptyValue, "");

    // Last update time key
    public static final String lastUpdKey = "LAST_UPD_Tt".replace(emptyValue, "");

    // Last L update time key
    public static final String lastLUpdKey = "LAST_L_UPD_Tt".replace(emptyValue, "");

    // Last delete load key
    public static final String delLastLoadKey = "DEL_LAST_LOAD".replace(emptyValue, "");

    // Last update load key
    public static final String updLastLoadKey = "UPD_LAST_LOAD".replace(emptyValue, "");

    // Last ad load key
    public static final String adLastLoadKey = "AD_LAST_LOAD".replace(emptyValue, "");

    // Ad cache data key
    public static final String adCacheDataKey = "AD_CACHE_DATA".replace(emptyValue, "");

    // Ad region key
    public static final String adRegionKey = "AD_REGION".replace(emptyValue, "");

    // Database region key
    public static final String dbRegionKey = "DB_REGION".replace(emptyValue, "");

    // Database country code key
    public static final String dbCcKey = "DB_CC".replace(emptyValue, "");

    // Country code key
    public static final String ccKey = "cc".replace(emptyValue, "");

    // "Other" value
    public static final String otherLabel = "Other".replace(emptyValue, "");

    // "Screening" value
    public static final String screeningLabel = "Screening".replace(emptyValue, "");

    // Field key
    public static final String dataKey = "data".replace(emptyValue, "");

    // Field key
    public static final String titleKey = "title".replace(emptyValue, "");

    // Field key
    public static final String phoneKey = "phone".replace(emptyValue, "");

    // Field key
    public static final String emailKey = "email".replace(emptyValue, "");

    // Field key
    public static final String webKey = "web".replace(emptyValue, "");

    // Field key
    public static final String bannerKey = "banner".replace(emptyValue, "");

    // Field key
    public static final String dateKey = "date".replace(emptyValue, "");

    // Field key
    public static final String pvKey = "pV".replace(emptyValue, "");

    // Last ad date key
    public static final String adLastDateKey = "ad_last_date".replace(emptyValue, "");

    // Last ad id key
    public static final String adLastIdKey = "ad_last_id".replace(emptyValue, "");

    // Silent ringer mode flag key
    public static final String ringerModeSilentOn = "RINGER_MODE_SILENT_ON".replace(emptyValue, "");

    // Ringer mode key
    public static final String ringerModeKey = "RINGER_MODE".replace(emptyValue, "");

    // Last call answer time key
    public static final String callLastAnswerKey = "call_last_answer_t".replace(emptyValue, "");

    // Last call end time key
    public static final String callLastEndsKey = "call_last_ends_t".replace(emptyValue, "");

    // Last call end time key ("tnl")
    public static final String callLastEndsTnlKey = "call_last_ends_tnl".replace(emptyValue, "");

    // Audio key
    public static final String audioKey = "audio".replace(emptyValue, "");
    public static final String audioServiceName = audioKey;

    // Display name column
    public static final String displayNameKey = "display_name".replace(emptyValue, "");

    // "data1" column
    public static final String data1Key = "data1".replace(emptyValue, "");

    // White list number key
    public static final String WL_NUMBER = "wl_number".replace(emptyValue, "");

    // Rate prompt "don't show again" key
    public static final String dontShowAgainKey = "dontshowagain".replace(emptyValue, "");

    // Rate prompt launch count key
    public static final String launchCountKey = "launch_count".replace(emptyValue, "");

    // Rate prompt first launch date key
    public static final String dateFirstLaunchKey = "date_firstlaunch".replace(emptyValue, "");

    // Rate prompt days until prompt key
    public static final String daysUntilPromptKey = "days_until_prompt".replace(emptyValue, "");

    // "c_db_0" key
    public static final String cDb0Key = "c_db_0".replace(emptyValue, "");

    // Notification key
    public static final String notificationKey = "notification".replace(emptyValue, "");

    // Pro channel id
    public static final String proChannelKey = "pro_channel".replace(emptyValue, "");

    // Call key
    public static final String callKey = "call".replace(emptyValue, "");

    // Extra that has CS start the US update service
    public static final String usCode = "US".replace(emptyValue, "");

    // Extra that MainActivity sends to CS on resume
    public static final String raCode = "RA".replace(emptyValue, "");

    // Google dialer package
    public static final String googleDialerPackage = "com.google.android.dialer".replace(emptyValue, "");

    // "hang up" action text
    public static final String hangUpLabel = "hang up".replace(emptyValue, "");

    // "decline" action text
    public static final String declineLabel = "decline".replace(emptyValue, "");

    // "answer" action text
    public static final String answerLabel = "answer".replace(emptyValue, "");

    // Setting that lists enabled notification listeners
    public static final String enabledListenersKey = "enabled_notification_listeners".replace(emptyValue, "");

    // Terms accepted key
    public static final String isTermsKey = "isTerms".replace(emptyValue, "");

    // Help site base URL
    public static final String siteBaseUrl = "https://sites.google.com/view/".replace(emptyValue, "");

    // FAQ path
    public static final String faqPath = "faq".replace(emptyValue, "");

    // Site slug
    public static final String appSlug = "blokirator".replace(emptyValue, "");

    // FAQ path with leading slash
    public static final String faqPathWithSlash = "/".replace(emptyValue, "") + faqPath;

    // In-app product type
    public static final String INAPP = "inapp".replace(emptyValue, "");

    // Pro product ID
    public static final String proOneSku = "pro_1".replace(emptyValue, "");

    // "p_version" key
    public static final String pVersionKey = "p_version".replace(emptyValue, "");

    // "p_da" key
    public static final String pDaKey = "p_da".replace(emptyValue, "");

    // "p_vk" key
    public static final String pVkKey = "p_vk".replace(emptyValue, "");

    // "p_p_1" key
    public static final String pP1Key = "p_p_1".replace(emptyValue, "");
    public static final String extraSkuOne = pP1Key;

    // "p_p_2" key
    public static final String pP2Key = "p_p_2".replace(emptyValue, "");
    public static final String extraSkuTwo = pP2Key;

    // "p_p_3" key
    public static final String pP3Key = "p_p_3".replace(emptyValue, "");
    public static final String extraSkuThree = pP3Key;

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
    public static final String fourPdaLabel = "4PDA".replace(emptyValue, "");

    // "V_K" key
    public static final String vKKey = "V_K".replace(emptyValue, "");

    // Pro product ID
    public static final String proOneSkuAlt = "pro_1".replace(emptyValue, "");

    // Pro product ID
    public static final String proTwoSku = "pro_2".replace(emptyValue, "");

    // Pro product ID
    public static final String proThreeSku = "pro_3".replace(emptyValue, "");

    // "package" key
    public static final String packageKey = "package".replace(emptyValue, "");

    // "packageName" key
    public static final String packageNameKey = "packageName".replace(emptyValue, "");

    // Intent action for opening app settings
    public static final String appDetailsSettingsAction = "android.settings.APPLICATION_DETAILS_SETTINGS".replace(emptyValue, "");

    // Intent action for opening app security
    public static final String meizuSecurityAction = "meizu.safe.security.SHOW_APPSEC".replace(emptyValue, "");

    // Notifications channel settings action
    public static final String channelNotificationSettingsAction = "android.settings.CHANNEL_NOTIFICATION_SETTINGS".replace(emptyValue, "");

    // App package extra
    public static final String extraAppPackageKey = "android.provider.extra.APP_PACKAGE".replace(emptyValue, "");

    // Channel ID extra
    public static final String extraChannelIdKey = "android.provider.extra.CHANNEL_ID".replace(emptyValue, "");

    // Battery optimisation settings action
    public static final String powerSettingsAction = "android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS".replace(emptyValue, "");

    // SIM slot extra
    public static final String extraSimSlotKey = "com.android.phone.extra.slot".replace(emptyValue, "");

    // SIM slot key
    public static final String simSlotKey = "simSlot".replace(emptyValue, "");

    // "Don't ask again" key for deleting calls
    public static final String callsDellDontAskKey = "calls_dell_dontAsk".replace(emptyValue, "");

    // Dash-dot pattern
    public static final String dashPatternA = "-..-".replace(emptyValue, "");

    // Dash-dot pattern
    public static final String dashPatternB = "-...-".replace(emptyValue, "");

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
    public static final String contactKey = "CONTACT".replace(emptyValue, "");

    // Contact count key
    public static final String contactKKey = "CONTACT_K".replace(emptyValue, "");

    // "CONTACT_0" key
    public static final String contact0Key = "CONTACT_0".replace(emptyValue, "");

    // "SM" key
    public static final String smKey = "SM".replace(emptyValue, "");

    // "SM_K" key
    public static final String smKKey = "SM_K".replace(emptyValue, "");

    // "SM_V" key
    public static final String smVKey = "SM_V".replace(emptyValue, "");

    // "AD" key
    public static final String adKey = "AD".replace(emptyValue, "");

    // In-app review key
    public static final String inAppReviewKey = "InAppReview".replace(emptyValue, "");

    // Name of the telephony service getter method
    public static final String getITelephonyMethod = "getITelephony".replace(emptyValue, "");

    // Name of the telephony service getter method for MSim
    public static final String getITelephonyMSimMethod = "getITelephonyMSim".replace(emptyValue, "");

    // Class name for the service manager
    public static final String serviceManagerClass = "android.os.ServiceManager".replace(emptyValue, "");

    // Native service manager class
    public static final String serviceManagerNativeClass = "android.os.ServiceManagerNative".replace(emptyValue, "");

    // Telephony service class
    public static final String iTelephonyClass = "com.android.internal.telephony.ITelephony".replace(emptyValue, "");

    // Service manager method used to get binder by name
    public static final String getServiceMethod = "getService".replace(emptyValue, "");

    // Interface method for binder
    public static final String asInterfaceMethod = "asInterface".replace(emptyValue, "");

    // "fake" value
    public static final String fakeKey = "fake".replace(emptyValue, "");

    // Phone service name
    public static final String phoneServiceName = "phone".replace(emptyValue, "");

    // End call method name
    public static final String endCallMethod = "endCall".replace(emptyValue, "");

    // "service call" shell command
    public static final String endCallCommand = "service call phone 8 \n".replace(emptyValue, "");

    // String for the manufacturer name
    public static final String headsetHookManufacturer = "HTC".replace(emptyValue, "");

    // Input keyevent shell command prefix
    public static final String inputKeyeventCommand = "input keyevent ".replace(emptyValue, "");

    // Call privileged permission
    public static final String callPrivilegedPermission = "android.permission.CALL_PRIVILEGED".replace(emptyValue, "");

    // State key
    public static final String stateKey = "state".replace(emptyValue, "");

    // Name key
    public static final String nameKey = "name".replace(emptyValue, "");

    // "mysms" key
    public static final String headsetNameValue = "mysms".replace(emptyValue, "");

    // Phone state change intent
    public static final String phoneStateAction = "android.intent.action.PHONE_STATE".replace(emptyValue, "");

    // Telecom service name
    public static final String telecomKey = "telecom".replace(emptyValue, "");

    // Role service name
    public static final String roleKey = "role".replace(emptyValue, "");

    // Permission to answer a call
    public static final String answerPhoneCallsPermission = "android.permission.ANSWER_PHONE_CALLS".replace(emptyValue, "");

    // Permission to modify phone state
    public static final String MODIFY_PHONE_STATE = "android.permission.MODIFY_PHONE_STATE".replace(emptyValue, "");

    // Phone service name
    public static final String phoneNameKey = "phone".replace(emptyValue, "");

    // Media button action
    public static final String mediaButtonAction = "android.intent.action.MEDIA_BUTTON".replace(emptyValue, "");

    // Key event extra
    public static final String keyEventExtra = "android.intent.extra.KEY_EVENT".replace(emptyValue, "");

    // Headset plug action
    public static final String headsetPlugAction = "android.intent.action.HEADSET_PLUG".replace(emptyValue, "");

    // Call log content URI
    public static final String callLogUri = "content://call_log/calls".replace(emptyValue, "");

    // Permission to make a call
    public static final String callPhonePermission = "android.permission.CALL_PHONE".replace(emptyValue, "");

    // Permission to read phone status
    public static final String readPhoneStatePermission = "android.permission.READ_PHONE_STATE".replace(emptyValue, "");

    // Permission to read call log
    public static final String readCallLogPermission = "android.permission.READ_CALL_LOG".replace(emptyValue, "");

    // Permission to read contacts
    public static final String readContactsPermission = "android.permission.READ_CONTACTS".replace(emptyValue, "");

    // Notification policy access settings action
    public static final String notificationPolicyAction = "android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS".replace(emptyValue, "");

    // Overlay permission settings action
    public static final String overlayPermissionAction = "android.settings.action.MANAGE_OVERLAY_PERMISSION".replace(emptyValue, "");

    // Notification listener settings action
    public static final String notificationListenerSettingsAction = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS".replace(emptyValue, "");

    // Write settings permission settings action
    public static final String writeSettingsAction = "android.settings.action.MANAGE_WRITE_SETTINGS".replace(emptyValue, "");

    // Call screening role
    public static final String callScreeningRole = "android.app.role.CALL_SCREENING".replace(emptyValue, "");

    // Key algorithm
    public static final String aesAlgorithm = "AES".replace(emptyValue, "");

    // Cipher transformation
    public static final String aesGcmTransform = "AES/GCM/NoPadding".replace(emptyValue, "");

    // Encoded data
    public static final String cipherBlob0 = "dea766b191f7e349b65cafe1a6db5b00f2531f6362b313966ba1b913ec90f".replace(emptyValue, "");

    // Encoded data
    public static final String cipherBlob1 = "XfCQnEf8ACtBON3q6xalFGrKMLX6fWLB1uvmq/19kPceppF9kcWAlYNEzv4/Qj2GLfbKChieMZV4xOZPrAt3BgHhBadLPczwPnGepz0Vw0Mkj2c=".replace(emptyValue, "");

    // Encoded data
    public static final String encUpdatesUrl = "fdNabc/3gKk7EsTd6i9lr4T+tpGlf1So7j22JYvHHxKb215c+bqyLuwk+zUna9Slcfm99nZeL/sWitv57CeWsCG8WvzwBdfAf/bKSPkiDrRSWunC4b4j".replace(emptyValue, "");

    // Encoded data
    public static final String encAddressUrl = "vipsZoQOuDvRb3wUQnZRbwfz5ULVCsIBvuLEAZNTzsf3EslkN3IUWISJsfWeiAqCrg==".replace(emptyValue, "");

    // Encoded data
    public static final String encRegionUrl = "0YFmWaUE/J2POTrffkuhyPo7IFrQbJ3HI+gP514rvDxOIl+oASE87//ngbGa2boroqfU9KUHxt0suIOX".replace(emptyValue, "");

    // Encoded data
    public static final String encCcUrl = "nqCtP/3r0KkQ8tXRc3WdQh0WC01m0PwgRWDnSomE8fYgCQeaGzMhQ4tLc0WDzUYa/g==".replace(emptyValue, "");

    // Encoded data
    public static final String cipherBlob6 = "rlZx81Jg1m5J2TZShZGu2csUHsoL7+0Mj3DzxWuYqzA+aH/VNCosehV2iR36SnTUgfHdE1a2+ocQqNBqdNAl6uNLzAs40XAJXFtzEka/3vTJvjrwzPsAMl6A+gnzNRc=".replace(emptyValue, "");

    // Encoded data
    public static final String cipherBlob7 = "BKnib3keg7L0WfYUGXvuNNuoEfNOdDRrWQtsz1ALRI4juP4MxhJK9TVHMgJ2X+3wyP".replace(emptyValue, "");

    // Encoded data
    public static final String cipherBlob8 = "iKMTfKYbTvpH7YYZ5/WryJ+YoCZBsZR+u7uGhBpDFevXzB/fa2PcJ3MlOJMEPKEkJs8".replace(emptyValue, "");

    // Encoded data
    public static final String cipherBlob9 = "DPOS/u5g4fGluX+6Y2/myMtKP5OxxZSEv1GbqEyLxZoE86q6DVPbi69qhd318vH2gwTo".replace(emptyValue, "");

    // Encoded data
    public static final String encodedPublicKey = "4Rn5rbCQXLUVjM+4KgX/BwATQ4e2v1QXzmRsQprHehoqYPdfP8k4iYKY5dADkhfJEP6QkpdHuYqL1EXxtqkt7bjYUAqj7xbe02B4is7iD6Ait9fZ1KzwyQIDAQAB".replace(emptyValue, "");

    // Field name
    public static final String dataColumn = "data".replace(emptyValue, "");

    // Field name
    public static final String nameColumn = "name".replace(emptyValue, "");

    // Field name
    public static final String numberColumn = "number".replace(emptyValue, "");

    // Field name
    public static final String categoryColumn = "category".replace(emptyValue, "");

    // Field keys
    public static final String rateValueKey = normalize("rate");
    /**
     * Like rateValueKey above, these keys pass through normalize, which returns a string with the
     * same characters, so each constant equals its literal. Because the value comes from a method
     * call, it is not a compile-time constant. It is not inlined into other classes, it cannot be
     * used as a switch case label, and it is not guaranteed to be the same instance as an equal
     * literal elsewhere, so compare it with equals. This key is "region"; it is not screeningLabel,
     * which holds "Screening".
     */
    public static final String regionValueKey = normalize("region");
    public static final String typeValueKey = normalize("type");
    /**
     * Same text as ccKey ("cc"), but the two are separate fields. Editing one leaves the other
     * unchanged, so code that reads with one and writes with the other would drift apart.
     */
    public static final String ccValueKey = normalize("cc");
    /**
     * "rating" is a different key from rateValueKey ("rate"); the two are not interchangeable.
     */
    public static final String ratingKey = normalize("rating");
    public static final String ratingValueKey = ratingKey;
    public static final String countKey = normalize("count");
    /**
     * Each alt key below is the base key's name with an "alt" prefix and the first letter
     * capitalised, e.g. "name" and "altName", "cc" and "altCC". If a base key is renamed, its alt
     * partner is not renamed with it.
     */
    public static final String altNameKey = normalize("altName");
    public static final String altCategoryKey = normalize("altCategory");
    public static final String altRatingKey = normalize("altRating");
    public static final String altRegionKey = normalize("altRegion");
    public static final String altCcKey = normalize("altCC");
    /**
     * "comment" and "altComment" are the only base/alt pair that sits together here; the others
     * pair with base keys above or in the column names.
     */
    public static final String commentKey = normalize("comment");
    public static final String altCommentKey = normalize("altComment");
    /**
     * Keys match only by exact text, including case, so changing any literal here stops a lookup
     * from finding data stored under the old text.
     */
    public static final String checkedKey = normalize("checked");

    // Setting keys
    public static final String blockNumbersKey = normalize("block_numbers");
    /**
     * Setting keys mix snake_case and camelCase, so these names cannot be derived from one another
     * by a rule. "send_numbers_1" and "sendNumbers" on the next lines are distinct keys, as are
     * "check_fdb" and "checkNumbers".
     */
    public static final String sendNumbers1Key = normalize("send_numbers_1");
    public static final String checkNumbersKey = normalize("checkNumbers");
    public static final String sendNumbersKey = normalize("sendNumbers");
    /**
     * The four keys ending in "_fdb" share only that suffix; each is still an independent key.
     */
    public static final String checkFdbKey = normalize("check_fdb");
    public static final String renameFdbKey = normalize("rename_fdb");
    public static final String sRegionFdbKey = normalize("s_region_fdb");
    public static final String checkCountFdbKey = normalize("check_count_fdb");
    public static final String showUpdLoadDialogKey = normalize("showUpdLoadDialog");
    public static final String findShowDbNamesKey = normalize("find_showDbNames");

    // Manufacturer names, packages and activities
    public static final String sonyVendor = normalize("sony");
    /**
     * Holds "somc.stamina_mode", which has no "sony" in its text; it is grouped with sonyVendor only
     * by position.
     */
    public static final String staminaModeKey = normalize("somc.stamina_mode");
    // Xiaomi
    public static final String xiaomiVendor = normalize("xiaomi");
    /**
     * The activity name on the next line starts with a different package prefix
     * ("com.miui.permcenter") than miuiSecurityCenterPackage ("com.miui.securitycenter").
     */
    public static final String miuiSecurityCenterPackage = normalize("com.miui.securitycenter");
    public static final String miuiAutostartActivity = normalize("com.miui.permcenter.autostart.AutoStartManagementActivity");
    // LeEco
    public static final String letvVendor = normalize("letv");
    /**
     * The activity name on the next line begins with this package name, so the two must change
     * together.
     */
    public static final String letvSafePackage = normalize("com.letv.android.letvsafe");
    public static final String letvAutobootActivity = normalize("com.letv.android.letvsafe.AutobootManageActivity");
    // Huawei
    public static final String honorVendor = normalize("honor");
    public static final String huaweiSystemManagerPackage = normalize("com.huawei.systemmanager");
    public static final String huaweiProtectActivity = normalize("com.huawei.systemmanager.optimize.process.ProtectActivity");
    // Oppo
    public static final String oppoVendor = normalize("oppo");
    /**
     * Two packages and three activity names are listed for this manufacturer.
     * colorosStartupActivity and colorosStartupAppActivity begin with
     * colorosSafecenterPackage, while oppoStartupActivity begins with oppoSafePackage. Each
     * activity must be paired with the package it begins with.
     */
    public static final String colorosSafecenterPackage = normalize("com.coloros.safecenter");
    public static final String oppoSafePackage = normalize("com.oppo.safe");
    public static final String colorosStartupActivity = normalize("com.coloros.safecenter.permission.startup.StartupAppListActivity");
    /**
     * Same class-name tail as colorosStartupActivity
     * ("permission.startup.StartupAppListActivity"), only under the other package.
     */
    public static final String oppoStartupActivity = normalize("com.oppo.safe.permission.startup.StartupAppListActivity");
    /**
     * Differs from colorosStartupActivity only in the middle segment ("startupapp" instead of
     * "permission.startup"), so the two are easy to mix up.
     */
    public static final String colorosStartupAppActivity = normalize("com.coloros.safecenter.startupapp.StartupAppListActivity");
    // Vivo
    public static final String vivoVendor = normalize("vivo");
    /**
     * Two packages and three component names are listed. iqooWhiteListActivity and
     * iqooBgStartupManager begin with iqooSecurePackage, while vivoBgStartupActivity
     * begins with vivoPermissionPackage.
     */
    public static final String iqooSecurePackage = normalize("com.iqoo.secure");
    public static final String vivoPermissionPackage = normalize("com.vivo.permissionmanager");
    public static final String iqooWhiteListActivity = normalize("com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity");
    public static final String vivoBgStartupActivity = normalize("com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
    /**
     * The only name in this group without the "Activity" suffix; it is still a full class name
     * under iqooSecurePackage.
     */
    public static final String iqooBgStartupManager = normalize("com.iqoo.secure.ui.phoneoptimize.BgStartUpManager");
}
