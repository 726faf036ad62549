/*
 * Holds one shared singleton of named values: string keys, integer codes for pages, course kinds,
 * user-info edits and home list rows, and string codes for orders, payment methods and sort
 * orders. It has no methods, so a value only matters where other code reads it. The const entries
 * are fixed at compile time and can serve in annotations and when branches. The var entries are
 * ordinary mutable properties of the single object, so an assignment anywhere changes what every
 * later reader sees. Several entries share a value with another, so a distinct name does not
 * guarantee a distinct key or code.
 */
package com.common.rhwork.constants

/**
 * @描述: Fragment newInstance传值Key
 */
object KeyConstant {

    /**
     * 首次登录
     */
    const val FIRST_IN = 1

    /**
     * Holds the same string as USER_TOKEN, so a map or bundle keyed by either name reads and
     * writes one entry.
     */
    const val TOKEN = "token"

    /**
     * Keys are case-sensitive, so "userid" here and "userId" in USERIDKEY name two separate
     * entries.
     */
    const val USER_ID = "userid"

    /**
     * Differs from USER_HEAD_URL and AVATAR_URL, so the three avatar-related keys never share an
     * entry.
     */
    const val USER_AVATTARURL = "userAvatarUrl"

    const val  ARG_PARAM1 = "param1"

    const val  ARG_TYPE = "argType"
    /**
     * ARG_PARAM1 and ARG_PARAM2 differ only in the trailing digit, which keeps the two arguments
     * apart in one bundle.
     */
    const val  ARG_PARAM2 = "param2"

    const val APPENDOTHERPARAMS = "appendOtherParams"

    const val J_PUSH_TITLE = "jPushTitle"
    const val J_PUSH_CONTENT = "jPushContent"

    const val J_PUSH_H5_URL = "jPushH5Url"

    //我的相关页
    const val PAGE_TITLE = "title"
    /**
     * Holds the same "url" string as URL, so both names address one entry.
     */
    const val PAGE_URL = "url"
    const val PAGE_TAG = "tag"
    /**
     * The page codes run 1 to 7 without gaps and are distinct only within this group; 1 is also
     * FIRST_IN and CALENDAR_LIVE, so the reader must know which group a number belongs to.
     */
    const val PAGE_ACCOUNT = 1
    const val PAGE_CREDIT = 2
    const val PAGE_ADDRESS = 3
    const val PAGE_STUDY_CENTER = 4
    const val PAGE_LIVE_SCHEDULE = 5
    const val PAGE_MY_WORK = 6
    const val PAGE_SERVICE_PROTOCOL = 7

    /**
     * A mutable Int starting at 0; any code may reassign it, and every reader of the shared object
     * then sees the new value.
     */
    var USERDEFAULTID : Int = 0

    const val JS_BRIDGE_NAME : String = "renheAppBridge"

    /**
     * A plain integer code; it is distinct from every other code declared in this object.
     */
    const val BACK_PRESS_ID :Int = 888

    /**直播课*/
    const val CALENDAR_LIVE = 1

    /**免费课*/
    const val CALENDAR_FREE = 2

    /**线下课*/
    const val CALENDAR_OFFLINE = 3

    /**其他类型课程*/
    const val CALENDAR_OTHER = 4

    /**
     * Together with WECHAT_FAIL it forms a 121/122 pair, so a result can be told apart by equality
     * without overlapping the other int codes here.
     */
    const val WECHAT_SUCCESS = 121

    const val WECHAT_FAIL = 122

    /**
     * Declared var, so readers get whatever was last assigned, starting from "dynamic".
     */
    var WECHAT_PAY_APPID = "dynamic"

    /**
     * 订单详情类型
     * 课程
     */
    const val COURSE_DETAIL = 8

    /**
     * Case differs from USER_ID, so the two keys never collide.
     */
    var USERIDKEY = "userId"

    var HAVE_ACT  = "haveAct"

    //资讯内容跳转建
    const val SEND_DIRECTORY = 21

    /**
     * The SEND_ codes run 21 to 24 and continue straight after UPDATE_COURSE_IMG, which is 20.
     */
    const val SEND_CLASSIFICATION = 22

    const val SEND_COURSEID = 23

    const val SEND_CATALOGID = 24

    /**
     * Three separate user-name keys exist: this short one, USER_NAME_KEY and NEW_USER_NAME; each
     * names its own entry.
     */
    var USER_NAME = "u_n"

    var USER_MOBILE = "userMobile"

    var USERISTEACHER = "userIsTeacher"

    var IMISTEACHER = "imIsTeacher"

    var IS_SET_TEST = "is_test_app"

    var LASTHITORY = "lastHitory"

    var SESSIONID = "sessionId"

    var USER_NAME_KEY = "userName"

    var NEW_USER_NAME = "new_user_name"

    /**
     * Unlike most neighbouring keys this one is const, so it cannot be reassigned at runtime.
     */
    const val UPDATE_APP_TIME = "update_app_time"

    var USER_SELECTED_SCHOOL_CITY = "userSelectedSchoolCity"

    const val QUESTIONID_KEY = "question_id_key"

    /**
     * RESET_USERINFO is 28 and UPDATE_USERINFO is 27; 27 is also SORT_INFO_DIVIDER, a separate
     * group.
     */
    const val RESET_USERINFO = 28

    var ONLY_WIFI = "only_wifi"

    //更新用户信息之后 更新我的界面
    const val UPDATE_USERINFO = 27

    //修改用户信息的类型
    const val UPDATE_USERINFO_NICKNAME = 14

    /**
     * The user-info edit codes run 14 to 19 for nickname, real name, sex, phone, email and
     * signature, with UPDATE_COURSE_IMG taking 20.
     */
    const val UPDATE_USERINFO_REALNAME = 15

    const val UPDATE_USERINFO_SEX = 16

    const val UPDATE_USERINFO_PHONENUM = 17

    const val UPDATE_USERINFO_EMAIL = 18

    const val UPDATE_USERINFO_SIGN = 19

    const val UPDATE_COURSE_IMG = 20

    /**
     * The three defaults are -1, -2 (TEACHERID_DEFAULT) and -3 (QUESTIONID_DEFAULT), so one
     * default is never mistaken for another.
     */
    var INTDEFAULT = -1

    var STRINGDEFAULT = ""

    /**
     * ONLINEPIC (1) and LOCALRESOURCE (2) differ, so an equality check picks exactly one source
     * kind.
     */
    var ONLINEPIC = 1

    var USER_LOGIN_TOKEN = "user_login_token"

    var LOCALRESOURCE = 2

    /**
     * A complete absolute URL with its query string already percent-encoded; being var, it can be
     * replaced at runtime.
     */
    var DEFAULTPICURL = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1506575372214&di=dd6b0c55291a0febe14c763127ff021b&imgtype=0&src=http%3A%2F%2Fwapfile.desktx.com%2Fpc%2F160726%2Fbigpic%2F57848a2ddf66a.jpg"

    //打开h5页面
    const val OPEN_H5_FROM = "open_h5_from"

    //首次安装
    var FIRSTINSTALL = "firstInstall"

    //是否同意协议
    var ISAGREE = "isagree"

    /**
     * These four entries are distinct key names except USER_TOKEN, which repeats TOKEN's "token".
     */
    var TIME_STAMP = "timestamps"

    var PRIVATEKEY = "privateKey"

    var USER_TOKEN = "token"

    var BODY_SIGN = "sign"

    //验证码类型
    var SENDBINDCODE = "3"

    //验证码类型
    var SENDUPDATECODE = "4"

    /**
     * The five verification-code types are the strings "1" to "5", one each, with no value
     * repeated.
     */
    var SENDREGISTERCODE = "1"

    var SENDFINDPWDCODE = "2"

    var COMPLETEINFORCODE = "5"

    /**
     * type=1 忘记密码第一个页面
     */
    var FORGETPWD_FRAGMENT_ONE = 1

    /**
     * type=2 忘记密码第二个页面
     */
    var FORGETPWD_FRAGMENT_TWO = 2

    /**
     * type=3 忘记密码第三个页面
     */
    var FORGETPWD_FRAGMENT_THREE = 3

    //重新登录

    var RESTARTLOGIN = 4

    //用户引导选择学习学科
    var GUIDE_CHOOSE_EXAM_SUB = 5

    //课程id
    var COURSEID = "courseId"

    //课程名称
    var COURSE_NAME = "courseName"

    //课程下单返回类型
    var COURSE_ORDER_CLASS_DATA = "courseOrderClassData"

    //子学科
    var CHILD_SUB = "child_sub"

    //个人中心
    var PERSONAL_INFO = "personal_info"

    /**
     * 按照课程课程发布时间倒序
     */
    var DESCENDINGBYTIME = "1"

    /**
     * 按照课程课程发布时间顺序
     */
    var ASCENDINGBYTIME = "2"

    /**
     * 按照课程课程价格倒序
     */
    var DESCENDINGBYPRICE = "3"

    /**
     * 按照课程课程价格顺序
     */
    var ASCENDINGBYPRICE = "4"

    /**
     * 按照课程最新发布时间降序
     */
    var CREATE_TIME_REVERSE = "6"

    /**
     * 按照学习人数由大到小
     */
    var SORT_BY_PEOPLE_NUM = "7"

    /**
     * 职业key
     */
    var VOCATIONKEY = "vocation_key"

    /**
     * 课程类型key
     */
    var COURSE_TYPE_KEY = "course_type"

    //资疑
    var ARTICLE = "ARTICLE"

    //专栏
    var COLUMNS = "COLUMNS"

    //直播
    var LIVE = "LIVE"

    //视频
    var VIDEO = "VIDEO"

    //音频
    var AUDIO = "AUDIO"

//    成长套餐
    var PACKAGE = "PACKAGE"

    //修改用户信息
    var CHANGE_USERINFO_KEY = "change_uesrinfo_key"

    //修改用户手机与邮箱
    var USERMOBILENUM_KEY = "user_mobile_num"
    /**
     * Pairs with USERMOBILENUM_KEY; the two keys differ, so phone and email values sit side by
     * side.
     */
    var USEREMAILNUM_KEY = "user_email_num"

    //用户昵称
    var CHANGE_USERINFO_NICKNAME = "change_uesrinfo_nickName"

    //用户新密码
    var CHANGE_USERINFO_PWD = "change_uesrinfo_pwd"

    //用户真实姓名
    var CHANGE_USERINFO_REALNAME = "change_uesrinfo_realName"

    //用户去绑定手机号码
    var BINDING_USERINFO_PHONENUM = "binding_uesrinfo_phoneNum"

    //用户去修改手机号码
    var CHANGE_USERINFO_PHONENUM = "change_uesrinfo_phoneNum"

    //用户去绑定邮箱
    var BINDING_USERINFO_EMAIL = "binding_uesrinfo_email"

    //用户去更换绑定邮箱
    var CHANGE_USERINFO_EMAIL = "change_uesrinfo_email"

    //用户修改个性签名
    var CHANGE_USERINFO_SIGN = "change_uesrinfo_sign"

    /**
     * 老师详情key
     */
    var TEACHERID_KEY = "teacher_id_key"

    //老师默认id
    var TEACHERID_DEFAULT = -2

    //提问id
    var QUESTIONID_DEFAULT = -3

    //提问最大输入字数
    var MAX_INPUT_COUNT = 200

    //存真题ID标示
    var EXAM_TRUE_ID = "true_examId"

    //订单类型key
    var ORDER_TYPE_KEY = "order_type_key"

    //会员id key
    var MEMBER_ID_KEY = "member_id_key"

    //课程订单类型
    var ORDER_COURSE = "COURSE"
    //支付方式
    var PAY_FROM_TYPE = "MOBILE"

    //订单数
    var ORDER_NUM = "order_num"

    //会员订阅时跳到确认订单
    var ORDER_MEMBER = "MEMBER"

    //模考习题详情
    var ORDER_EXAM = "EXAM"

    //提问
    var ORDER_QA = "QA"

    //签到
    var ORDER_ATTEND = "ATTEND"
    //课程二级标题
    var COURSE_NAME_SUB = "courseNameSub"
    //课程现价
    var COURSE_PRICE = "coursePrice"
    //课程实际价格
    var COURSE_REAL_PRICE = "courseRealPrice"
    //课程原价
    var COURSE_ORIGINAL_PRICE = "courseOriginalPrice"
    //会员折扣
    var COURSE_MEMBER_DISCOUNT = "courseMemberDiscount"
    //会员名称
    var COURSE_MEMBER_NAME = "courseMemberName"
    //提问模型  type
    var QUESTION_TYPE = "question_type"
    //优惠券
    var COUPON_CODE = "coupon_code"

    /**
     * The coupon and activity keys below are distinct strings, so a name and an id can travel
     * together in one bundle.
     */
    var COUPON_NAME = "coupon_name"
    var ACTIVITY_NAME = "activity_name"
    var ACTIVITY_ID = "activity_id"

    //账户余额
    var ACCOUNT_BANLANCE = "account_banlance"
    //是否确认订单
    var SURE_ORDER = "sure_order"

    /**
     * 订单支付方式类型
     */
    //微信支付
    var WEIXIN_TYPE = "WEIXIN"
    //支付宝
    var ALIPAY_TYPE = "ALIPAY"
    //学币账户支付
    var ACCOUNT_TYPE = "ACCOUNT"

    /**
     * 购买类型
     */
    var ORDER_COMMON_TYPE = "COMMON"
    //学币减免
    var ORDER_ACCOUNT_TYPE = "ACCOUNT"

    //支付方式
    var PAY_TYPE = "pay_type"
    //订单号原样传递给支付方式
    var ORDER_NUM_KEY = "order_num_key"
    //订单价格
    var ORDER_PRICE_KEY = "order_price_key"

    /*
     * 新的下单key,用来承接返回数据
     *
     * */
    var ORDER_CHILD_DATA_KEY = "order_child_data_key"

    /*
     * 订单id,用来承接返回数据
     *
     * */
    var ORDER_ID_KEY = "order_id_key"

    /*
    * 重新支付key
    * */
    var IS_PAY_AGAIN = "is_pay_again"
    /*
    * 课程封面
    * */
    var COURSE_IMG_KEY = "course_img_key"

    /*
    *
    * 班级id
    *
    * */
    var CLASS_ID_KEY = "classIdKey"

    /*
    *
    * push跳转类型
    * */
    var JAMP_TYPE_ID = "jumpClass"

    /*
    *
    * 班级名称
    * */
    var CLASS_NAME = "className"

    /*
    * 用户头像url
    * */
    var USER_HEAD_URL = "userHeadUrl"

    /*
    *
    * 父话题id
    * */
    var TOPIC_ID = "topicId"

    /*
    * 传递web界面的url
    * */
    var URL = "url"

    /*
    *
    * 动态详情界面，二级回复，传递的id
    * */
    var TARGET_REPLY_ID = "targetReplyId"

    /*
    * 课程人数
    * */
    var COURSE_NUM = "course_num"

    /*
    * 已学人数
    * */
    var USE_NUM = "user_num"

    /*
    * 普通的text
    * */
    var TEXT = "text"
    //搜索课程历史
    var SEARCH_HISTORY_KEY = "search_history_key"

    //搜索班级历史
    var SEARCH_CLASS_HISTORY_KEY = "search_class_history_key"

    //问题
    var QUESTION_CONTENT = "question_content"

    //答复时间
    var REPLY_DATE = "reply_date"
    //头像url
    var AVATAR_URL = "avatar_url"

    //登录账户id
    var TO_USER_ID = "to_user_id"
    //登录类型
    var TO_LOGIN_TYPE = "to_login_type"

    //仅用户账户登录
    var ONLY_ACCOUNT = "only_account"
    //课程捷径
    var SHOP_DATA = "shop_data"

    //开通vip
    var LEARNING_FLAG = "learning_flag"

    //主学科
    var SUBJECT_ID = "subject_id"
    var SUBJECT_NAME = "subject_name"

    /**
     * The plural "subject_ids" differs from "subject_id", so a single id and a list of ids can
     * coexist.
     */
    var SUBJECT_IDS = "subject_ids"

    //子学科选择
    var SUBJECT_CHILD_ID = "subject_child_id"
    /**
     * Same single/plural split as SUBJECT_ID and SUBJECT_IDS.
     */
    var SUBJECT_CHILD_IDS = "subject_child_ids"
    //用户是首次登陆
    var LEARNING_SUB = 1
    //用户是否不是首次登陆
    var LEARNING_SUB_CHILD = 2
    //用户注册成功跳转到学习中心课程选择界面
    var REGISTER_FLAG = 3

    //本地获取周高度
    var WEEK_HEIGHT = "week_height"

    //用户是否热更新
    var IS_HOT_FIX = "is_hot_fix"

    //是否搜索班级
    var IS_SERCH_CLASS = "is_serch_class"

    var MOVE_TO_SPLASH = "move_to_splash"

    /**
     * A var key like most of its neighbours, so reassigning it redirects every later lookup.
     */
    var INSTALL_ID = "installId"

    //课程分类
    const val COURSE_TYPE_OPEN = "OPEN"

    /**
     * Holds the same "PACKAGE" string as the var PACKAGE.
     */
    const val COURSE_TYPE_PACKAGE = "PACKAGE"

    /**
     * Equals COURSE_TYPE_PACKAGE, a comma, then COURSE_TYPE_OPEN, giving "PACKAGE,OPEN"; reversing
     * the order would produce a different string.
     */
    const val COURSE_TYPE_OPEN_PACKAGE = "PACKAGE,OPEN"

    //课程下单是否售完
    const val JUDGE_COURSE_SOLD_OUT = "is_sold_out"

    const val CLOUDCC_ID = "cloudcc_id" //凯特云

    /**
     * The three keys here are distinct, so signature, SDK id and IM id can share one store.
     */
    const val IM_USER_SIG = "userSig"  // im 签名

    const val IM_SDK_ID = "sdkId"   //im sdk id

    const val IM_IM_ID = "imId"

    //弹窗支付类型之前的课程支付
    const val POP_PAY_TYPE_ALIPAY  = "aliPay"

    /**
     * The two popup payment keys differ from the upper-case WEIXIN_TYPE and ALIPAY_TYPE codes.
     */
    const val POP_PAY_TYPE_WECHAT  = "wechatPay"

    //首页底部tab
    const val TAB_SELECT_HOME = "selectHomeTab"

    const val TAB_SELECT_COURSE = "selectCourseTab"

    /**
     * Distinct from TAB_SUBJECT_STUDY, so each tab key selects its own entry.
     */
    const val TAB_SUBJECT_CENTER = "subjectCenterTab"

    const val TAB_SUBJECT_STUDY = "studyjectCenterTab"

     /*考试 - 考试中心*/
    const val QUESTION_CENTER_PRACTICE_POINTER = "3"//智能刷题

    /**
     * These codes are strings, not in numeric order in the file; compared as strings, "10" and
     * "11" sort before "3".
     */
    const val QUESTION_CENTER_PRACTICE_FORECAST = "5"//五年考情

    const val QUESTION_CENTER_PRACTICE_STRONG = "4"//强化四维

    const val QUESTION_CENTER_PRACTICE_SIMULATION = "6"//模拟卷

    const val QUESTION_CENTER_PRACTICE_AUTHENTIC = "7"//真题库

    const val QUESTION_CENTER_EXAM_BEFORE = "8"//考前密卷

    const val QUESTION_CENTER_EXAM_AFTER = "9"//考后解析

    const val QUESTION_CENTER_EXAM_MIDDLE = "10"//中途提分

    const val QUESTION_CENTER_EXAM_END = "11"//考后有料

    /**
     * Uses 0, below every other SORT_ code, which begin at 1.
     */
    const val SORT_FAST_ENTER_DIVER = 0

    /*订单支付状态*/
    const val ORDER_TYPE_SUCCESS = "SUCCESS"

    /**
     * The constant's name and its value "INIT" differ; a comparison must use the value.
     */
    const val ORDER_TYPE_NOT_PAY = "INIT"

    const val ORDER_TYPE_CANCEL = "CANCEL"


  /*首页广告*/
    const val SORT_ADVERT_TITLE = 1

    /**
     * Home rows use title, item and divider in ascending steps: 1–3, 4–5, 6–8, 9–11, 12–14, 15–17.
     */
    const val SORT_ADVERT_ITEM = 2

    const val SORT_ADVERT_DIVIDER = 3

    /*极速报名*/
    const val SORT_HOT_ACTIVITY_TITLE = 4

    const val SORT_HOT_ACTIVITY_ITEM = 5

    /*热销直播*/
    const val SORT_HOT_LIVE_TITLE = 6

    /**
     * The live-course group uses 6, 7 and 8 for title, item and divider.
     */
    const val SORT_HOT_LIVE_ITEM = 7

    const val SORT_HOT_LIVE_DIVIDER = 8

    /*会员体系*/
    const val SORT_MEMBER_TITLE = 9

    const val SORT_MEMBER_ITEM = 10

    const val SORT_MEMBER_DIVIDER = 11

    /*精品必学*/
    const val SORT_BEST_COURSE_TITLE = 12

    /**
     * The best-course group keeps the same title, item and divider layout with 12, 13 and 14.
     */
    const val SORT_BEST_COURSE_ITEM = 13

    const val SORT_BEST_COURSE_DIVIDER = 14

    /*公开课*/
    const val SORT_OPEN_COURSE_TITLE = 15

    const val SORT_OPEN_COURSE_ITEM = 16

    const val SORT_OPEN_COURSE_DIVIDER = 17

/*资讯*/
    const val SORT_INFO_TITLE = 25

    /**
     * The information group jumps to 25–27 instead of continuing from 17.
     */
    const val SORT_INFO_ITEM = 26

    const val SORT_INFO_DIVIDER = 27

    /**
     * A standalone code distinct from every other integer here.
     */
    const val UPDATE_COURSE_DETAIL = 1104

    /* im项目*/
    //同行圈动态发表成功退出
    const val JOIN_DOCDETAIL_ACTIVITY = 10001

    //同行圈消息，静音设置成功
    const val OTHER_USER_EVENT = 2

    /*
    * 首页分类改版
    * */
    const val SORT_NEAR_SCHOOL_TITLE = 31

    /**
     * With SORT_NEAR_SCHOOL_TITLE at 31, this body code 32 stays clear of the 25–27 information
     * group.
     */
    const val SORT_NEAR_SCHOOL_BODY = 32



}
