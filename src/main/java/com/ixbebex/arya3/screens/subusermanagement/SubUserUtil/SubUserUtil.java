/*
 * Holds static state that the sub-user management screens share: the request objects and
 * per-permission account lists for creating or editing a sub-user, the server responses for the
 * sub-user list and access details, and the index of the chosen sub-user. Nothing here is
 * synchronized or reset. Any screen may read or overwrite these fields, so a value stays until
 * some code assigns it again. The list adapter writes selectedSubUser before it opens the edit
 * screen.
 */
package com.ixbebex.arya3.screens.subusermanagement.SubUserUtil;

import com.ixbebex.arya3.serverobjects.subuser.CreateSubUser;
import com.ixbebex.arya3.serverobjects.subuser.EditSubUser;
import com.ixbebex.arya3.serverobjects.subuser.SubUserListResponse;
import com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse.AccountsAccess;
import com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse.Limits;
import com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse.SubUserAccessDetailsResponse;

import java.util.List;

public class SubUserUtil {

    public static CreateSubUser createSubUser;
    /**
     * These are built once, when the class loads. Each needs its own CreateSubUser because
     * SubUserLimits and SubUserViews are inner classes and must be bound to an enclosing instance.
     */
    public static CreateSubUser.SubUserLimits subUserLimitsCreate = new CreateSubUser().new SubUserLimits();
    public static CreateSubUser.SubUserViews subUserViews_create = new CreateSubUser().new SubUserViews();

    /**
     * These start null. Unlike the limits and views fields above, the nested limit objects are not
     * created here and must be assigned before use.
     */
    public static CreateSubUser.SubUserLimits.SubUserFundsLimits fundsLimits;
    public static CreateSubUser.SubUserLimits.SubUserWireLimits wireLimits;
    public static CreateSubUser.SubUserLimits.SubUserACHLimits achLimits;

    /**
     * Holds the list position of the card last tapped. The adapter sets it before starting
     * EditSubUserActivity, so it indexes the list that was shown at that moment. It defaults to 0.
     */
    public static int selectedSubUser;
    public static SubUserListResponse.SubUserListResponseData selectedSubUserData = null;
    public static SubUserAccessDetailsResponse subUserAccessDetailsResponse = null;
    public static SubUserAccessDetailsResponse subUserAccessDetailsResponse_copy = null;
    public static SubUserListResponse.SubUserListResponseData[] subUserListResponseData = null;

    public static SubUserListResponse.SubUserListResponseData.AccountsAccess[] users_accountAccess = null;
    public static SubUserListResponse.SubUserListResponseData.SubUserPrivilege.SubUserPrivilegeLimits update_subUserPrivilegeLimits = null;

    /**
     * The create-flow permission flags all start false. They are kept apart from the _edit flags
     * below, so changing one set leaves the other untouched.
     */
    public static boolean accessToFundTransfer = false;
    public static boolean accessToWireTransfer = false;
    public static boolean accessToACHTransfer = false;
    public static boolean accountAccess = false;
    public static boolean accessToPositivePay = false;


    public static List<CreateSubUser.UserAccount> userAccountAccess_create;
    public static List<CreateSubUser.UserAccount> userFundTransferAccess_create;
    public static List<CreateSubUser.UserAccount> userWireAccess_create;
    public static List<CreateSubUser.UserAccount> userACHAccess_create;
    public static List<CreateSubUser.UserAccount> userPositivePayAccess_create;
    public static List<CreateSubUser.UserAccount> userEstatements_create;

    public static List<EditSubUser.UserAccount> userAccountAccess_edit;
    public static List<EditSubUser.UserAccount> userFundTransferAccess_edit;
    public static List<EditSubUser.UserAccount> userWireAccess_edit;
    public static List<EditSubUser.UserAccount> userACHAccess_edit;
    public static List<EditSubUser.UserAccount> userPositivePayAccess_edit;
    public static List<EditSubUser.UserAccount> userEstatements_edit;

    public static EditSubUser.SubUserLimits edit_subUserLimits ;
    public static EditSubUser.SubUserViews edit_subUserViews ;
    public static EditSubUser.UserProfile edit_subUserProfiles ;

    public static boolean accessToFundTransfer_edit = false;
    public static boolean accessToWireTransfer_edit = false;
    public static boolean accessToACHTransfer_edit = false;
    public static boolean accountAccess_edit = false;
    public static boolean accessToPositivePay_edit = false;

    /**
     * A second group of edit lists with the same element type as the _edit lists above. This group
     * has no e-statements list.
     */
    public static List<EditSubUser.UserAccount> userAccountAccess_edit_array;
    public static List<EditSubUser.UserAccount> userFundTransferAccess_edit_array;
    public static List<EditSubUser.UserAccount> userWireAccess_edit_array;
    public static List<EditSubUser.UserAccount> userACHAccess_edit_array;
    public static List<EditSubUser.UserAccount> userPositivePayAccess_edit_array;
    public static Limits userLimits;

    public static List<AccountsAccess> accountsAccessList;
    public static List<AccountsAccess> accountsAccessList_for_edit;
    /**
     * Starts null, like the other response-derived fields.
     */
    public static AccountsAccess[] accountsAccesses = null;
    public static EditSubUser editSubUser;



}
