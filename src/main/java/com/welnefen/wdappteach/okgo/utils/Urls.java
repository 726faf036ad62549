/*
 * Holds every server address the app calls, as string constants built by appending a path to one
 * of two base addresses. Most endpoints hang off SERVER, and a few pages hang off SERVERH5. Each
 * value is a compile-time constant, so Java copies it into every class that reads it. Editing a
 * value therefore needs those callers recompiled, not just this class. Nothing here is mutable,
 * and no method or order of use is involved.
 */
package com.welnefen.wdappteach.okgo.utils;

public class Urls {

    /**
     * Base for the app endpoints. It ends in a slash because every suffix below is joined with
     * plain concatenation and has no leading slash; dropping the slash would fuse "appios" with
     * each path.
     */
    public static final String SERVER = "https://app.example/crm/index.php/home/appios/";
    /**
     * Parent of SERVER, one directory up, so anything built on it skips the "appios/" segment.
     */
    public static final String SERVERH5 = "https://app.example/crm/index.php/home/";
    /**
     * Resolves to SERVER followed by "login", that is ".../home/appios/login"; the other
     * SERVER-based constants follow this same pattern.
     */
    public static final String URL_LOGIN = SERVER + "login";
    public static final String URL_FORMATION = SERVER + "get_personal_data";
    public static final String URL_MY_TASK = SERVER + "my_task";
    public static final String URL_DO_ATTENDANCE = SERVER + "add_checking_in";
    public static final String URL_DO_ATTENDANCE_HIS = SERVER + "get_checking_in";
    public static final String URL_TASK_OPERATE_LIST = SERVER + "operate_list";
    public static final String URL_TASK_REPLY = SERVER + "task_reply";
    /**
     * Built on SERVERH5, so it resolves to ".../home/payslip/indexss" rather than sitting under
     * "appios/" like its neighbours.
     */
    public static final String URL_PAYSLIP = SERVERH5 + "payslip/indexss";
    public static final String URL_DO_SUGGESTION = SERVER + "get_idea_feedback";
    public static final String URL_SHARE_QRCODE_WB = SERVERH5 + "qrcodesharespread/index";
    public static final String URL_SHARE_INVITE_WB = SERVERH5 + "qrcodesharespread/shareinvitelink";
    public static final String URL_SHARE_H5_WB = SERVERH5 + "qrcodesharespread/shareh5marketing";
    /**
     * Unlike the three share constants above it, this one and the next use SERVER, not SERVERH5.
     */
    public static final String URL_SHARE_FACE_GETSCHOOL_WB = SERVER + "area_school_linkage";
    public static final String URL_SHARE_FACE_UPDATA_SCHOOL = SERVER + "insert_studentlist";


    public static final String URL_SHARE_FRIEND_LIST = SERVER + "copy_share_spread";

    //    修改用户头像
    public static final String URL_UPLOADING_USER_ICON = SERVER + "upload_photo";
    public static final String URL_NOTICE_LIST = SERVER + "notice_list";
    public static final String URL_NOTICE_DETAIL = SERVER + "notice_detail";
    public static final String URL_NOTICE_READ_PEOPLE = SERVER + "notice_read";
    public static final String URL_NOTICE_REPLY_PEOPLE = SERVER + "notice_replies";
    public static final String URL_NOTICE_SUBMIT_HUIFU = SERVER + "notice_reply";
    public static final String URL_CREAT_NOTICE = SERVER + "create_notice";
    public static final String URL_NOTICE_GET_DEPARTMENT = SERVER + "department_list";
    //    任务审批列表
    public static final String URL_TASK_APPROVAL_LIST = SERVER + "approval_list";
    //    任务审批逻辑处理
    public static final String URL_TASK_APPROVAL_OPERATE = SERVER + "approval_operate";
    public static final String URL_TASK_SET_STATUS = SERVER + "set_zhuangtai";
    public static final String URL_TASK_DETAIL = SERVER + "task_detail";
    public static final String URL_TASK_DELETE = SERVER + "task_delete";
    public static final String URL_TASK_QUIT = SERVER + "task_quit";
    public static final String URL_APP_CHECK_VERSION = SERVER + "check_version";
    //  我的微聊中接口
    public static final String URL_CREATE_TEAM = SERVER + "createGroups";
    public static final String URL_QUERY_GROUPS = SERVER + "queryGroups";
    public static final String URL_ADD_USERS_TO_GROUPS = SERVER + "addIntoGroups";
    public static final String URL_REMOVE_USERS_FROM_GROUPS = SERVER + "kickFromGroups";
    public static final String URL_LEAVE_GROUPS = SERVER + "leaveGroups";
    public static final String URL_TEAMSED = SERVER + "joinTeam";
    public static final String URL_MODIFY_GROUPS_BASIC_FORMATION = SERVER + "updateGroups";
    public static final String URL_USER_CARD = SERVER + "getUinfos";




    public static final String URL_CEO_MAIL_LIST = SERVER + "chairmail_list";
    public static final String URL_CEO_MAIL_SEND = SERVER + "sent_chairmail";
    public static final String URL_CEO_MAIL_REPLY = SERVER + "chairmail_reply";
    public static final String URL_CEO_MAIL_DETAIL = SERVER + "chairmail_detail";

    //    审批
    public static final String URL_GET_MY_APPROVAL_LIST_ = SERVER + "approval_list";
    public static final String URL_GET_MY_APPLY_LIST_ = SERVER + "apply_list";
    public static final String URL_GET_MY_ABOUT_LIST_ = SERVER + "related_list";
    //    审批条目
    public static final String URL_GET_CREATE_APPROVAL_LEAVE_TYPES = SERVER + "create_leave";
    public static final String URL_GET_CREATE_APPROVAL_EGRESS_TYPES = SERVER + "create_outing";
    public static final String URL_GET_CREATE_APPROVAL_TRAVEL_TYPES = SERVER + "create_traffic";
    public static final String URL_GET_CREATE_APPROVAL_FILE_TYPES = SERVER + "create_file";
    public static final String URL_GET_CREATE_APPROVAL_EXPENSE_TYPES = SERVER + "create_claim";
    public static final String URL_GET_CREATE_APPROVAL_PURCHASE_TYPES = SERVER + "create_purchase";
    public static final String URL_GET_CREATE_APPROVAL_RECRUIT_TYPES = SERVER + "create_recruit";
    public static final String URL_GET_CREATE_APPROVAL_TRAIN_TYPES = SERVER + "create_training";
    /**
     * Breaks the "create_" suffix pattern of the lines above, and its list counterpart further
     * down is "special_order".
     */
    public static final String URL_GET_CREATE_APPROVAL_ORDER_TYPES = SERVER + "newOrder";
    //    审批列表
    public static final String URL_GET_LIST_APPROVAL_LEAVE_TYPES = SERVER + "leave_list";
    public static final String URL_GET_LIST_APPROVAL_EGRESS_TYPES = SERVER + "outing_list";
    public static final String URL_GET_LIST_APPROVAL_TRAVEL_TYPES = SERVER + "traffic_list";
    public static final String URL_GET_LIST_APPROVAL_FILE_TYPES = SERVER + "file_list";
    public static final String URL_GET_LIST_APPROVAL_EXPENSE_TYPES = SERVER + "claim_list";
    public static final String URL_GET_LIST_APPROVAL_PURCHASE_TYPES = SERVER + "purchase_list";
    public static final String URL_GET_LIST_APPROVAL_RECRUIT_TYPES = SERVER + "recruit_list";
    public static final String URL_GET_LIST_APPROVAL_TRAIN_TYPES = SERVER + "training_list";
    public static final String URL_GET_LIST_APPROVAL_ORDER_TYPES = SERVER + "special_order";
    //    排行榜
    public static final String URL_RANK_SALE_LIST = SERVER + "top_sale";
    public static final String URL_TOP_TEACHING = SERVER + "top_teaching";
    //    校区列表
    public static final String URL_SCHOOL_LOCATION_LIST=SERVER+"get_school_list";
    //    审批类型
    public static final String URL_GET_APPROVAL_LEAVE_TYPES = SERVER + "leave_type";
    public static final String URL_GET_APPROVAL_TRAVEL_TYPES = SERVER + "traffic_type";
    public static final String URL_GET_APPROVAL_FILES_TYPES = SERVER + "file_type";
    public static final String URL_GET_APPROVAL_FILES_PRINT_TYPES = SERVER + "seal_type";
    public static final String URL_GET_APPROVAL_EXPENSE_TYPES = SERVER + "claim_type";
    public static final String URL_GET_APPROVAL_RECRUIT_TYPES = SERVER + "recruit_type";
    public static final String URL_GET_APPROVAL_TRAIN_TYPES = SERVER + "training_type";
//  操作流程
public static final String URL_APPROVAL_OPRATOR_HISTORY = SERVER + "operate_history";
    public static final String URL_APPROVAL_APPROVAL_LOG = SERVER + "approver_flows";
    //    创建任务
    public static final String URL_APPROVAL_CREATE_TASK = SERVER + "create_task";
    //    同意审批
    public static final String URL_APPROVAL_DO_APPROVAL = SERVER + "approval_agree";
    //    撤销审批
    public static final String URL_APPROVAL_DO_BACK = SERVER + "revoke_approval";


    //    用户退出登录
    public static final String URL_LOGOUT = SERVER + "logout";

}
