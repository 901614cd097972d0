/*
 * Aggregates a user's page permissions as one nested object per feature area plus a UserType
 * string. Every reference starts null and each setter stores what it is given. A caller reading a
 * flag such as getPayments().getBillPay() must therefore first check that the group was set. Some
 * groups hold flags with the same name, such as BillPay in Payments and in BusinessServices, and
 * nothing here keeps them in step.
 */
package com.ixbebex.arya3.serverobjects.subuseraccessdetailsresponse;

public class PageToAccess
{
    /**
     * Each field is named after its own type. Inside this class an unqualified name such as
     * Calculators therefore means the field when used as an expression, not the class.
     */
    private BusinessServicesPositivePay BusinessServicesPositivePay;

    private Calculators Calculators;

    private BusinessServices BusinessServices;

    private CheckDeposit CheckDeposit;

    private Payments Payments;

    private AdministrativeToolsUserManagement AdministrativeToolsUserManagement;

    private ProfileManagement ProfileManagement;

    private PaymentsWireTransfer PaymentsWireTransfer;

    private BusinessServicesWireTransfer BusinessServicesWireTransfer;

    private OtherServices OtherServices;

    private AdministrativeTools AdministrativeTools;

    private BusinessServicesACH BusinessServicesACH;

    /**
     * The only plain value among the fields, a free-form String with no set of allowed values
     * enforced here.
     */
    private String UserType;

    private Accounts Accounts;
    

    public BusinessServicesPositivePay getBusinessServicesPositivePay() {
		return BusinessServicesPositivePay;
	}

	/**
	 * The parameter differs from the field only in its first letter, so the bare assignment below
	 * writes the field. Renaming the parameter to match the field exactly would turn the line into
	 * a self-assignment and leave the field null.
	 */
	public void setBusinessServicesPositivePay(
			BusinessServicesPositivePay businessServicesPositivePay) {
		BusinessServicesPositivePay = businessServicesPositivePay;
	}

	public Calculators getCalculators ()
    {
        return Calculators;
    }

    /**
     * Here the parameter has the field's exact name and shadows it, which is why this. is needed.
     * Without it the parameter would be assigned to itself.
     */
    public void setCalculators (Calculators Calculators)
    {
        this.Calculators = Calculators;
    }

    public BusinessServices getBusinessServices ()
    {
        return BusinessServices;
    }

    public void setBusinessServices (BusinessServices BusinessServices)
    {
        this.BusinessServices = BusinessServices;
    }

    public CheckDeposit getCheckDeposit ()
    {
        return CheckDeposit;
    }

    public void setCheckDeposit (CheckDeposit CheckDeposit)
    {
        this.CheckDeposit = CheckDeposit;
    }

    public Payments getPayments ()
    {
        return Payments;
    }

    public void setPayments (Payments Payments)
    {
        this.Payments = Payments;
    }

    public AdministrativeToolsUserManagement getAdministrativeToolsUserManagement ()
    {
        return AdministrativeToolsUserManagement;
    }

    public void setAdministrativeToolsUserManagement (AdministrativeToolsUserManagement AdministrativeToolsUserManagement)
    {
        this.AdministrativeToolsUserManagement = AdministrativeToolsUserManagement;
    }

    public ProfileManagement getProfileManagement ()
    {
        return ProfileManagement;
    }

    public void setProfileManagement (ProfileManagement ProfileManagement)
    {
        this.ProfileManagement = ProfileManagement;
    }

    public PaymentsWireTransfer getPaymentsWireTransfer ()
    {
        return PaymentsWireTransfer;
    }

    public void setPaymentsWireTransfer (PaymentsWireTransfer PaymentsWireTransfer)
    {
        this.PaymentsWireTransfer = PaymentsWireTransfer;
    }

    public BusinessServicesWireTransfer getBusinessServicesWireTransfer ()
    {
        return BusinessServicesWireTransfer;
    }

    public void setBusinessServicesWireTransfer (BusinessServicesWireTransfer BusinessServicesWireTransfer)
    {
        this.BusinessServicesWireTransfer = BusinessServicesWireTransfer;
    }

    public OtherServices getOtherServices ()
    {
        return OtherServices;
    }

    public void setOtherServices (OtherServices OtherServices)
    {
        this.OtherServices = OtherServices;
    }

    public AdministrativeTools getAdministrativeTools ()
    {
        return AdministrativeTools;
    }

    public void setAdministrativeTools (AdministrativeTools AdministrativeTools)
    {
        this.AdministrativeTools = AdministrativeTools;
    }

    public BusinessServicesACH getBusinessServicesACH ()
    {
        return BusinessServicesACH;
    }

    public void setBusinessServicesACH (BusinessServicesACH BusinessServicesACH)
    {
        this.BusinessServicesACH = BusinessServicesACH;
    }

    public String getUserType ()
    {
        return UserType;
    }

    public void setUserType (String UserType)
    {
        this.UserType = UserType;
    }

    public Accounts getAccounts ()
    {
        return Accounts;
    }

    public void setAccounts (Accounts Accounts)
    {
        this.Accounts = Accounts;
    }

    @Override
    public String toString()
    {
        // Concatenates every field. Groups without their own toString, such as Payments or
        // Accounts, print as class name and hash code, unset groups print as "null", and
        // BusinessServicesPositivePay expands its three flags.
        return "ClassPojo [BusinessServicesPositivePay = "+BusinessServicesPositivePay+", Calculators = "+Calculators+", BusinessServices = "+BusinessServices+", CheckDeposit = "+CheckDeposit+", Payments = "+Payments+", AdministrativeToolsUserManagement = "+AdministrativeToolsUserManagement+", ProfileManagement = "+ProfileManagement+", PaymentsWireTransfer = "+PaymentsWireTransfer+", BusinessServicesWireTransfer = "+BusinessServicesWireTransfer+", OtherServices = "+OtherServices+", AdministrativeTools = "+AdministrativeTools+", BusinessServicesACH = "+BusinessServicesACH+", UserType = "+UserType+", Accounts = "+Accounts+"]";
    }
}
