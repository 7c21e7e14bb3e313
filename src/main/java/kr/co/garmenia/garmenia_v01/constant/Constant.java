/*
 * Holds the app's shared compile-time constants: server endpoint URLs, field key names, numeric
 * and one-letter codes for results, actions, statuses and board types, request codes, preference
 * keys and separator strings. The class has no methods and no instance state, and every member is
 * public static final, so callers read them as Constant.NAME. The compiler copies primitive and
 * String constants into each class that reads them, so changing a value means rebuilding those
 * classes too. Several values come in mirrored pairs, with a String and an int for one code, or in
 * numbered runs; the comments below note which ones must change together.
 */
package kr.co.garmenia.garmenia_v01.constant;

public class Constant
{
    public static final String garmenia_TEMP_DIR = "DCTIRE";
    /**
     * Batch size of 20. HOME_PAGE_LIMIT (30) and the two NEARBY_ME limits (4 and 50) are separate
     * page sizes, so changing this one leaves them as they are.
     */
    public static final int CONTENTS_LOAD_UNIT = 20;
    public final static int EVENT_MAIN = 1;

    public static final int PHOTO_THREAD_LOADING_AMOUNT = 2;
    public static final String TEXTVIEW_SINGLE_LINE_TAG = "singleLine";
    public static final int TEXTVIEW_VALUE_KEY = 10;
    /**
     * PHOTOTYPE_UNCLEAR (2) pairs with PHOTOTYPE_CLEAR (1), declared further down; the two must
     * stay different for a photo type check to tell them apart.
     */
    public static final int PHOTOTYPE_UNCLEAR = 2;
    /**
     * Single-character separator. It is distinct from REGEX_USERS (","), REGEX_HASHTAG ("#"),
     * PAYMENT_CASH_REGEX (";") and MORESQL_DELIMITER, so text joined with one of them does not
     * split on another.
     */
    public static final String REGEX_GENERAL = "|";

    /**
     * Google Maps zoom level 17; larger zoom numbers show a smaller area in more detail.
     */
    public static final int GOOGLE_MAP_ZOOM_DEFAULT = 17;

    /**
     * String and int forms of the same yes/no flag: "1" matches PREF_VAL_YES_INT 1 and "2" matches
     * PREF_VAL_NO_INT 2, so edit both forms together. These differ from VALUE_Y and VALUE_N ("Y"
     * and "N").
     */
    public static final String PREF_VAL_YES = "1";
    public static final String PREF_VAL_NO = "2";
    public static final int PREF_VAL_YES_INT = 1;
    public static final int PREF_VAL_NO_INT = 2;

    //Bottom Menu
    public final static int BOTTOM_MENU_1 = 0;
    /**
     * BOTTOM_MENU_1 (declared just above) through BOTTOM_MENU_5 are zero-based positions 0 to 4,
     * so menu n maps to n - 1; for example, BOTTOM_MENU_4 is 3.
     */
    public final static int BOTTOM_MENU_2 = 1;
    public final static int BOTTOM_MENU_3 = 2;
    public final static int BOTTOM_MENU_4 = 3;
    public final static int BOTTOM_MENU_5 = 4;

    /**
     * 웹 url, 데이터 get url
     */
    public final static String URL_PHOTO = "https://www.app-server.example/thaiinfo/php/photo/uploads/";
    /**
     * URL_PHOTO ends in a slash, so a file name appends directly: URL_PHOTO + "a.jpg" gives
     * .../uploads/a.jpg. URL_BASE has no trailing slash, so any path joined to it must begin with
     * one. ADDRESS_MINIPHOTO repeats the "uploads/" tail as a relative segment.
     */
    public final static String URL_BASE = "https://www.app-server.example";
    /**
     * Every API_ constant in this class starts with this exact prefix; for example, API_LOGIN
     * equals URL_MAIN + "login.php". Each one is still written out in full rather than built from
     * URL_MAIN, so a change of host or path must be made in every literal as well as here.
     */
    public final static String URL_MAIN = "https://www.app-server.example/php/api/thaiinfo_";

    public final static String API_LOGIN = "https://www.app-server.example/php/api/thaiinfo_login.php";

    public final static String API_CALL = "https://www.app-server.example/php/api/thaiinfo_call.php";

    public final static String API_FORSHOPS = "https://www.app-server.example/php/api/thaiinfo_for_shops.php";

    public final static String API_LOCATION_POLICY = "https://www.app-server.example/php/api/thaiinfo_location_policy.php";

    public final static String API_MAIN = "https://www.app-server.example/php/api/thaiinfo_main.php";

    public final static String API_PRIVACY_POLICY = "https://www.app-server.example/php/api/thaiinfo_privacy_policy.php";

    public final static String API_REGION_LIST = "https://www.app-server.example/php/api/thaiinfo_region_list.php";

    /**
     * Holds the same URL as API_SHOPS (thaiinfo_shops1.php), so both names reach one endpoint, and
     * editing one literal leaves the other at the old address.
     */
    public final static String API_SEARCH_REGION_NAME_LIST = "https://www.app-server.example/php/api/thaiinfo_shops1.php";

    public final static String API_SEARCH_REGION_LIST = "https://www.app-server.example/php/api/thaiinfo_search_region_list.php";
    public final static String API_ADDRESS_FILTER = "https://www.app-server.example/php/api/thaiinfo_address_filter.php";

    public final static String API_SERVICE_POLICY = "https://www.app-server.example/php/api/thaiinfo_service_policy.php";

    public final static String API_SHOPS = "https://www.app-server.example/php/api/thaiinfo_shops1.php";

    public final static String API_TIRE_KNOWLEDGE = "https://www.app-server.example/php/api/thaiinfo_tire_knowledge.php";

    public final static String API_VERSION_INFO = "https://www.app-server.example/php/api/thaiinfo_version_info.php";

    public final static String API_VIEW = "https://www.app-server.example/php/api/thaiinfo_view.php";

    public final static String API_APP_AVAILABLE = "https://www.app-server.example/php/api/thaiinfo_available.php";
    public final static String API_DELETE_REQUEST = "https://www.app-server.example/php/api/thaiinfo_delete_request.php";
    public final static String API_LIKE = "https://www.app-server.example/php/api/thaiinfo_like.php";
    public final static String API_MYPAGE_SHOP = "https://www.app-server.example/php/api/thaiinfo_mypage_shop.php";
    public final static String API_NOTICE = "https://www.app-server.example/php/api/thaiinfo_notice.php";
    public final static String API_NOTICE_VIEW = "https://www.app-server.example/php/api/thaiinfo_notice_view.php";
    public final static String API_RECEIVED_PRICE_REQUEST_OTHER_SHOP = "https://www.app-server.example/php/api/thaiinfo_received_price_request_other_shop.php";
    public final static String API_REGISTER = "https://www.app-server.example/php/api/thaiinfo_register.php";
    public final static String API_SEND_PRICE_REQUEST = "https://www.app-server.example/php/api/thaiinfo_send_price_request.php";
    public final static String API_SENT_PRICE_REQUEST_SHOP = "https://www.app-server.example/php/api/thaiinfo_sent_price_request_shop.php";
    public final static String API_SENT_PRICE_REQUEST_USER = "https://www.app-server.example/php/api/thaiinfo_sent_price_request_user.php";
    public final static String API_SET_GCM_TOKEN = "https://www.app-server.example/php/api/thaiinfo_set_gcm_token.php";
    /**
     * The value ends in _noblocked.php, while the input, update and delete endpoints that share
     * the writing_after_use stem do not.
     */
    public final static String API_WRITING_AFTER_USE = "https://www.app-server.example/php/api/thaiinfo_writing_after_use_noblocked.php";
    public final static String API_WRITING_AFTER_USE_INPUT = "https://www.app-server.example/php/api/thaiinfo_writing_after_use_input.php";
    public final static String API_WRITING_BLOCK = "https://www.app-server.example/php/api/thaiinfo_writing_block_input.php";
    public final static String API_WRITING_BUSINESS_INPUT = "https://www.app-server.example/php/api/thaiinfo_writing_business_input.php";
    public final static String API_WRITING_EVENT_INPUT = "https://www.app-server.example/php/api/thaiinfo_writing_event_input.php";
    public final static String API_WRITING_REPORT = "https://www.app-server.example/php/api/thaiinfo_writing_report_input.php";

    public final static String GCM_SENDER = "YOUR_GCM_SENDER_ID";

    /**
     * Three-character separator whose middle character is the non-ASCII √ sign. It matches only
     * where that character arrives intact, so every text that carries it must keep the same
     * character encoding end to end.
     */
    public final static String MORESQL_DELIMITER = "|√|";

    /**
     * Numeric and text forms of the same country calling code, 82 and "82"; keep the two equal.
     */
    public final static int COUNTRY_KOREA = 82;
    public final static String COUNTRY_KOREA_STR = "82";

    public final static String ORDER_ASC = "asc";
    public final static String ORDER_DESC = "desc";

    public final static String API_TIRE_KNOWLEDGE_DETAIL = "https://www.app-server.example/php/api/thaiinfo_tire_knowledge_detail.php";
    public final static String API_SHOPS_BY_DISTANCE = "https://www.app-server.example/php/api/thaiinfo_shops_by_distance.php";
    public final static String API_TIRE_PRICE_REQUEST = "https://www.app-server.example/php/api/thaiinfo_tire_price_request.php";
    public final static String API_SEARCH_BY_REGION = "https://www.app-server.example/php/api/thaiinfo_search_by_region.php";
    public final static String API_EVENTS = "https://www.app-server.example/php/api/thaiinfo_events.php";
    public final static String API_SHOPS_NEARBY_ME_DETAIL = "https://www.app-server.example/php/api/thaiinfo_shops_nearby_me_detail.php";
    public final static String API_SHOPS_NEARBY_ME = "https://www.app-server.example/php/api/thaiinfo_shops_nearby_me.php";
    public final static String API_INTEREST_REGION = "https://www.app-server.example/php/api/thaiinfo_interest_regions.php";
    public final static String API_PREMIUM_SHOPS = "https://www.app-server.example/php/api/thaiinfo_premium_shops.php";
    public final static String API_WRITING_AFTER_USE_UPDATE = "https://www.app-server.example/php/api/thaiinfo_writing_after_use_update.php";
    public final static String API_WRITING_AFTER_USE_DELETE = "https://www.app-server.example/php/api/thaiinfo_writing_after_use_delete.php";

    public final static String ADDRESS_MINIPHOTO = "uploads/";
    public final static String ADDRESS_UPLOAD_PHOTO = "photo_upload.php";

    public final static String INTENT_LOGIN_PAGE = "lpage";


    //Google Map
    public final static float GPS_MINDISTANCE = 1.0f;
    public final static long GPS_MINTIME = 1;

    //Managing Database
    public final static String PARAM_ADMINID = "admin";

    //Column Constant
    public final static String COLUMN_AVAILABLE = "available";
    /**
     * Each COLUMN_ value is a key matched character for character. The values mix snake_case
     * ("user_idx", "postal_code") and camelCase ("pointPeople", "isCoupleDiscount"), so the
     * literals must keep their own spelling and not be normalized to one style.
     */
    public final static String COLUMN_ACTION = "action";
    public final static String COLUMN_IDX = "idx"; //User Index
    public final static String COLUMN_USERIDX = "user_idx"; //User Index
    public final static String COLUMN_REGIONIDX = "region_idx";
    public final static String COLUMN_SHOPIDX = "shop_idx";
    public final static String COLUMN_PHOTOIDX = "photo_idx";
    public final static String COLUMN_REGISTID = "regist_id"; //Register pk
    public final static String COLUMN_LIKEIDX = "like_idx"; //Like idx
    public final static String COLUMN_PWD = "pwd";
    public final static String COLUMN_NAME = "name";
    public final static String COLUMN_ADDRESS = "address";

    public final static String COLUMN_PHOTOURL = "photo_url";
    public final static String COLUMN_POINT = "point";
    public final static String COLUMN_POINTPEOPLE = "pointPeople";
    public final static String COLUMN_LINKURL = "link_url";

    public final static String COLUMN_TITLE = "title";
    public final static String COLUMN_COUNTRY = "country";
    public final static String COLUMN_CITY = "city";
    public final static String COLUMN_DISTRICT = "district";
    public final static String COLUMN_STREET = "street";
    public final static String COLUMN_POSTAL_CODE = "postal_code";
    public final static String COLUMN_PATTERN = "pattern";

    public final static String COLUMN_DISTANCE = "distance";
    public final static String COLUMN_LATITUDE = "latitude";
    public final static String COLUMN_LONGITUDE = "longitude";
    public final static String COLUMN_MAP_LATITUDE = "map_latitude";
    public final static String COLUMN_MAP_LONGITUDE = "map_longitude";
    public final static String COLUMN_POSITION = "position";
    public final static String COLUMN_REGDATE = "regdate";
    public final static String COLUMN_UPDDATE = "upddate";
    public final static String COLUMN_HASHDATA = "hashdata";
    public final static String COLUMN_STATUS = "status";
    public final static String COLUMN_AGE = "age";
    public final static String COLUMN_COUPLE_DISCOUNT = "isCoupleDiscount";
    public final static String COLUMN_PRODUCT = "product";
    public final static String COLUMN_PRICE = "price";
    public final static String COLUMN_PRICE_PERCENTAGE = "price_percentage";
    public final static String COLUMN_AMOUNT = "amount";
    public final static String COLUMN_LEVEL = "level";
    public final static String COLUMN_REASON = "reason";
    public final static String COLUMN_PHOTO = "photo";
    public final static String COLUMN_DETAIL = "detail";
    public final static String COLUMN_MANAGER = "manager";
    public final static String COLUMN_PHONE = "phone";
    public final static String COLUMN_PHONESECOND = "phone_second";
    public final static String COLUMN_IP = "ip";
    public final static String COLUMN_LIKE = "like";
    public final static String COLUMN_ORIGINALPRICE = "original_price";
    public final static String COLUMN_REDUCEDPRICE = "reduced_price";

    public final static String COLUMN_ALWAYS_DISCOUNT = "isAlwaysDiscount";
    public final static String COLUMN_NEWOPEN = "isNewOpen";
    public final static String COLUMN_EVENTON = "isEventOn";
    public final static String COLUMN_TPMS = "tpms";
    public final static String COLUMN_ISOPERATE = "isOperate";
    public final static String COLUMN_ISPREMIUM = "isPremium";
    public final static String COLUMN_SHOWER_POSSIBLE = "isShowerPossible";
    public final static String COLUMN_SLEEP_POSSIBLE = "isSleepPossible";
    public final static String COLUMN_PARKING_POSSIBLE = "isParkingPossible";

    public final static String COLUMN_VERSION = "version";

    public final static String COLUMN_EMAIL = "email";
    public final static String COLUMN_KAKAOID = "kakaoId";
    public final static String COLUMN_SHOPNAME = "shopName";
    public final static String COLUMN_WHEEL_ALIGNMENT = "wheel_alignment";
    public final static String COLUMN_RUN_FLATTIRE = "run_flat_tire";
    public final static String COLUMN_FOREIGN_CAR = "foreign_car";
    public final static String COLUMN_TYPE = "type";
    public final static String COLUMN_RESULT = "result";
    public final static String COLUMN_LISTPHOTO = "list_photo";
    public final static String COLUMN_HOMEPHOTO = "home_photo";
    public final static String COLUMN_EXPLAIN = "explain";
    public final static String COLUMN_DETAILPHOTO = "detail_photo";
    public final static String COLUMN_EXPLAINPHOTO = "explain_photo";
    public final static String COLUMN_OTHERPHOTO = "otherphoto";
    public final static String COLUMN_SIZE = "size";
    public final static String COLUMN_CONTENT = "content";
    public final static String COLUMN_OTHER = "other";
    public final static String COLUMN_REPLYDATE = "reply_date";
    public final static String COLUMN_SHOPREPLY = "shop_reply";
    public final static String COLUMN_BRAND = "brand";
    public final static String COLUMN_INTRODUCTION = "introduction";
    public final static String COLUMN_PAGE = "page";

    public final static String COLUMN_BIGIMAGE = "bigimage";
    public final static String COLUMN_TEXTEXPLAIN = "textexplain";
    public final static String COLUMN_PROGRAMPHOTO = "program_photo";
    public final static String COLUMN_POPULARITY = "popularity";

    public final static String COLUMN_CERTVALUE = "cert_value";
    public final static String COLUMN_PROGRAMS = "programs";
    public final static String COLUMN_SEARCH_KEY = "search_keyword";

    public final static String COLUMN_ISEVENT1 = "isEvent1";
    public final static String COLUMN_ISEVENT2 = "isEvent2";
    public final static String COLUMN_ISEVENT3 = "isEvent3";

    public final static String COLUMN_VIEWCOUNT = "view_count";

    public static final String COLUMN_POPULAR_SHOP = "isPopularShop";

    /**
     * The value puts the words in the order region, then interest, the reverse of the constant's
     * name.
     */
    public static final String COLUMN_INTEREST_REGION = "region_interest";
    public static final String COLUMN_RESLAYOUT = "resLayout";

    //JSON Result
    public final static int JSON_RESULT_NULL_INT = -1;
    /**
     * JSON result codes run from -1 to 3: NULL_INT is -1 (declared above), NOT_ENTERED is 0, OK is
     * 1, LOGIN_ID_NOT_EXIST is 2 and LOGIN_PASSWORD_NOT_MATCH is 3. Each value is distinct, so a
     * single int comparison picks the case.
     */
    public final static int JSON_RESULT_NOT_ENTERED_INT = 0; //아무것도 입력 안 함
    public final static int JSON_RESULT_OK = 1;
    public final static int JSON_RESULT_LOGIN_ID_NOT_EXIST = 2;
    public final static int JSON_RESULT_LOGIN_PASSWORD_NOT_MATCH = 3;

    //Method Type
    public final static int METHOD_TYPE_POST = 91;
    /**
     * POST is 91 and DELETE is 92. These are local codes that lie outside the HTTP status range of
     * 100 to 599.
     */
    public final static int METHOD_TYPE_DELETE = 92;

    //Status
    public final static String STATUS_NORMAL = "n";
    /**
     * STATUS_NORMAL ("n", above), FORBIDDEN ("f") and NOTACTIVE ("x") are single-letter codes
     * compared as strings. USER_STATUS_NORMAL, further down, is a separate value ("b"), so the two
     * "normal" codes are not interchangeable.
     */
    public final static String STATUS_FORBIDDEN = "f";
    public final static String STATUS_NOTACTIVE = "x";
    public final static String STATUS_REASON_NORMAL = "정상";

    //Request Column Action
    public final static String ACTION_INSERT_STR = "1";
    /**
     * ACTION_*_STR here and ACTION_*_INT below hold the same codes in two forms: "1"/1 is insert,
     * "2"/2 update, "3"/3 delete and "10"/10 alter. Keep each pair equal; because of the gap after
     * 3, alter is not the next number in the run.
     */
    public final static String ACTION_UPDATE_STR = "2";
    public final static String ACTION_DELETE_STR = "3";
    public final static String ACTION_ALTER_STR = "10";

    //Request Column Action
    public final static int ACTION_INSERT_INT = 1;
    public final static int ACTION_UPDATE_INT = 2;
    public final static int ACTION_DELETE_INT = 3;
    public final static int ACTION_ALTER_INT = 10;

    //Echo Value
    public final static String ECHO_INSERTFAILED = "InsertFail";
    /**
     * Failure echo words are distinct literals matched exactly, so their case and spelling, such
     * as "DBFail" and "NoMainValue", must stay as shown.
     */
    public final static String ECHO_UPDATEFAILED = "UpdateFail";
    public final static String ECHO_DELETEFAILED = "DeleteFail";
    public final static String ECHO_ALTERFAILED = "AlterFail";
    public final static String ECHO_SELECTFAILED = "SelectFail";
    public final static String ECHO_DBCONFAILED = "DBFail";
    public final static String ECHO_NOMAINVALUE = "NoMainValue";
    public final static String ECHO_NOACTION = "NoAction";
    public final static String ECHO_DUPLICATE = "Duplicate";

    //User main column value
    public final static String USER_STATUS_NORMAL = "b";

    //FM
    public final static String SEX_MALE = "1";
    /**
     * SEX_MALE ("1", above) and SEX_FEMALE ("2") are string codes, so they compare as text and
     * never equal the ints 1 and 2.
     */
    public final static String SEX_FEMALE = "2";

    //Push notification
    //신청 매칭 like
    public final static int PUSH_MESSAGE = 1;
    /**
     * Push kinds run from 1 to 4, PUSH_MESSAGE through PUSH_MATCH; the values must stay distinct
     * so that a received int selects exactly one kind.
     */
    public final static int PUSH_ZZIM = 2;
    public final static int PUSH_PROPOSE = 3;
    public final static int PUSH_MATCH = 4;

    //Registration Request Code
    public final static int REQUEST_CODE_PERMISSION_PHOTO = 112; //갤러리
    /**
     * The request codes in this class are all distinct: the permission codes 111, 112, 113, 114
     * and 818, address 333, name 3333, GPS 33333, gallery 887 to 891 and payment 777. A new code
     * that reuses one of these could not be told apart from it when a result comes back.
     */
    public final static int REQUEST_CODE_PERMISSION_DCTIRE = 818;
    public final static int REQUEST_CODE_PERMISSION_CONTACT = 114; //접근 허락
    public final static int REQUEST_CODE_ADDRESS = 333;
    public final static int REQUEST_CODE_NAME = 3333;
    public final static int REQUEST_CODE_GPS = 33333;
    public final static int GPS_PENDING_INTENT_NOT_USED = 10;

    //PAYTYPE
    public static final String PAYTYPE_WON = "w";
    public static final String PAYTYPE_EURO = "e";
    public static final String PAYTYPE_DOLLAR = "d";

    //PAY WAY
    public static final String PAYWAY_ANDROID = "a";

    public static final String COLUMN_EVENT = "event";

    /**
     * Four display labels in a fixed order, indexes 0 to 3. An index into this array identifies a
     * label, so inserting a label shifts every later index by one.
     */
    public static final String ORDER_ITEMS[] = { "거리순", "평점순", "추천순", "이벤트매장순"};
    /**
     * VALUE_Y and VALUE_N use letters, unlike PREF_VAL_YES and PREF_VAL_NO ("1" and "2"), so the
     * two yes/no schemes never compare equal.
     */
    public static final String VALUE_Y = "Y";
    public static final String VALUE_N = "N";

    //수신 동의 여부
    public static final String PREFERENCE_NORMAL = "pref_normal";
    /**
     * PREFERENCE_AUTO_LOGIN ("auto_login") and PREF_AUTO_LOGIN ("autologin"), further down, are
     * different keys that name separate stored entries; reading with one key does not see a value
     * written with the other.
     */
    public static final String PREFERENCE_PUSH_RECEIVE = "push_receive";
    public static final String PREFERENCE_AUTO_LOGIN = "auto_login";
    public static final String PREFERENCE_FAVORITE_REGION = "favorite_region";
    /**
     * Permission Request Code
     */
    public static final int PERMISSION_REQUEST_PHONE_STATE_REGISTER = 113; //전화번호 가져오기
    public static final int REQUEST_CODE_PERMISSION_REGISTER = 111;


    public static final String PREF_SLEEP = "sleep";
    public static final String PREF_AUTO_LOGIN = "autologin";
    public static final String PREF_PUSH_SOUND = "pushsound";
    public static final String PREF_PUSH_GET = "pushget";
    public static final String REGISTER_TYPE_COMPANY = "C";
    public static final String REGISTER_TYPE_USER = "U";

    /** UI, View */
    //Gallery
    public final static int IMAGE_PHOTO1_REQUEST = 888;
    /**
     * Gallery request codes are consecutive: IMAGE_PHOTOn_REQUEST is 887 + n, so photo 3 is 890,
     * and the profile photo takes 887 itself. IMAGE_DIR_PHOTOn, below, uses the same numbering for
     * its folder names.
     */
    public final static int IMAGE_PHOTO2_REQUEST = 889;
    public final static int IMAGE_PHOTO3_REQUEST = 890;
    public final static int IMAGE_PHOTO4_REQUEST = 891;
    public final static int IMAGE_PROFILE_PHOTO_REQUEST = 887;

    /**
     * 0 means no error and 1 means an error; PAYMENT_REQUEST (777) is a separate request code, not
     * part of this pair.
     */
    public final static int PAYMENT_ACTIVITY_RESULT_NON_ERROR = 0;
    public final static int PAYMENT_ACTIVITY_RESULT_ERROR = 1;
    public final static int PAYMENT_REQUEST = 777;

    public final static String REGEX_USERS = ",";
    public final static String REGEX_HASHTAG = "#";

    public static final String PHOTO_PNG = "png";
    public static final String PHOTO_JPG = "jpg";
    public static final String IMAGE_DIR_PROFILE_PHOTO = "profile_photo";
    public static final String IMAGE_DIR_PHOTO1 = "photo1";
    public static final String IMAGE_DIR_PHOTO2 = "photo2";
    public static final String IMAGE_DIR_PHOTO3 = "photo3";
    public static final String IMAGE_DIR_PHOTO4 = "photo4";
    /**
     * PHOTO_TOTAL (6) equals the number of names in TEMP_PHOTO_FILE, so the count and the array
     * must change together.
     */
    public static final int PHOTO_TOTAL = 6;
    public static final int PHOTOTYPE_CLEAR = 1;
    public static final int LOADING_TASK_START_LOADING_AMOUNT = 5;
    public static final int HOME_PAGE_LIMIT = 30;

    //임시 파일 이름(업로드할 사진 임시 저장)
    public static final String[] TEMP_PHOTO_FILE = { "temp_1.jpg", "temp_2.jpg", "temp_3.jpg", "temp_4.jpg", "temp_5.jpg", "temp_6.jpg" };
    /**
     * TEMP_PHOTO_FILE, above, maps index i to temp_(i + 1).jpg, so index 0 is temp_1.jpg and index
     * 5 is temp_6.jpg. TEMP_AUTH_FILE does the same with auth_1 to auth_4 at indexes 0 to 3, and
     * an index past the end of either array throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] TEMP_AUTH_FILE = { "auth_1.jpg", "auth_2.jpg", "auth_3.jpg", "auth_4.jpg" };
    public static final String PREF_PHOTO_TEMP_FILE = "PhotoRegister";
    public static final String PREF_AUTH_TEMP_FILE = "AuthRegister";
    public static final String PREF_VAL_PHOTOCACHE = "photocache";
    public static final String PREF_VAL_MATCHDATA_CACHE = "matchcache";

    /**
     * Page sizes for the nearby-me lists: 4 for the premium list and 50 for the list by distance.
     */
    public static final int NEARBY_ME_PREMIUM_PAGE_LIMIT = 4;
    public static final int NEARBY_ME_SHOP_BY_DISTANCE_PAGE_LIMIT = 50;

    /** ContentType */
    //알림
    public static final String BOARD_TYPE_ADMIN_MSG = "1";
    /**
     * Board type codes are the strings "1" to "7", each used once. SUGGEST ("3") is declared after
     * ERROR_REPORT ("4"), so the order of declaration is not the numeric order.
     */
    public static final String BOARD_TYPE_1TO1 = "2"; //1대1
    public static final String BOARD_TYPE_ERROR_REPORT = "4";
    public static final String BOARD_TYPE_SUGGEST = "3";
    public static final String BOARD_TYPE_EVENT = "5";
    public static final String BOARD_TYPE_TYPE6 = "6";
    public static final String BOARD_TYPE_TYPE7 = "7";

    public static final String BLOCK_TYPE_ID = "1";
    public static final String BLOCK_TYPE_NUM = "2";

    /**
     * Payment result words are matched as whole strings, and some contain spaces ("name invalid"),
     * hyphens or underscores ("database_con_fail"), so their exact text and case must be kept.
     */
    public static final String PAYMENT_RESULT_EXCEPTION = "exception";
    public static final String PAYMENT_RESULT_FAIL = "fail";
    public static final String PAYMENT_RESULT_PERFECT = "perfect";
    public static final String PAYMENT_RESULT_INVALID_NAME = "name invalid";
    public static final String PAYMENT_RESULT_INVALID_RECEIPT = "receipt invalid";
    public static final String PAYMENT_RESULT_INVALID_PRODUCT = "product invalid";
    public static final String PAYMENT_RESULT_INVALID_PRODUCTAMOUNT = "product amount invalid";
    public static final String PAYMENT_RESULT_DATABASE_CONNECTION_FAIL = "database_con_fail";
    public static final String PAYMENT_RESULT_NO_REQUEST_DATA = "No request data";
    public static final String PAYMENT_RESULT_NO_REQUEST_DATA_NULL = "No required data - null";
    public static final String PAYMENT_RESULT_NO_REQUEST_DATA_ARRAY_SHORT = "No required data - array too short for datas";
    public static final String PAYMENT_RESULT_NO_CHARACTER_FOUND = "no character found";
    public static final String PAYMENT_RESULT_ETC = "etc";
    public static final String PAYMENT_CASH_REGEX = ";";

    /**
     * Handler message codes 1 to 6 are distinct from one another but overlap other runs in this
     * class; for example, 1 is also PUSH_MESSAGE, so a 1 means PAYMENT_PERFECT only when read as a
     * handler message.
     */
    public static final int HANDLER_MESSAGE_PAYMENT_PERFECT = 1;
    public static final int HANDLER_MESSAGE_PAYMENT_ERROR = 2;
    public static final int HANDLER_MESSAGE_PAYMENT_CONNECTION_FAIL = 3;
    public static final int HANDLER_MESSAGE_PAYMENT_SEND_PAYMENT_INFO = 4;
    public static final int HANDLER_MESSAGE_PAYMENT_TEST_PERFECT = 5;
    public static final int HANDLER_MESSAGE_PAYMENT_TEST_ERROR = 6;

    /**
     * Request and result codes come in pairs, where each result is its request plus one: 50 and 51
     * for cash, 52 and 53 for the cash test.
     */
    public static final int PROTOCOL_PAYMENT_CASH = 50;
    public static final int PROTOCOL_PAYMENT_CASH_RESULT = 51;
    public static final int PROTOCOL_PAYMENT_CASH_TEST = 52;
    public static final int PROTOCOL_PAYMENT_CASH_TEST_RESULT = 53;

    public final static int REGION_PATTERN_CITY = 0;
    public final static int PAGE_COUNT_UNIT_WITH_BLANK = 2;
    public final static int DISTANCE_NEARBY_ME_UNIT = 500;

    /** Thread */
    public static final int THREAD_PRIORITY_UPVIEW = 1;
    /**
     * Priorities rise by two: UPVIEW is 1 (above), MIDDLEVIEW 3 and DOWNVIEW 5, so comparing the
     * raw numbers gives the order up < middle < down.
     */
    public static final int THREAD_PRIORITY_MIDDLEVIEW = 3;
    public static final int THREAD_PRIORITY_DOWNVIEW = 5;

    //기타 등등
    public static final int RESULT_CODE_NO_RESPONSE = 500;
}
