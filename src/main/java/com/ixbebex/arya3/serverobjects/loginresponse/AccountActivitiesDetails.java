/*
 * Holds display and paging settings for account activity as a mutable bean. The nested Overview,
 * TableType and Details objects are kept by reference. Flags are Boolean wrappers or strings, and
 * the month and day ranges are strings, so no parsing or range checking happens here. Only
 * pageSize is a primitive.
 */
package com.ixbebex.arya3.serverobjects.loginresponse;

public class AccountActivitiesDetails
{
    /**
     * A Boolean wrapper: null until set, and unboxing it in a condition such as if
     * (getShowCheckLink()) throws NullPointerException while it is unset.
     */
    private Boolean showCheckLink;

    private Overview overview;

    private TableType tableType;

    private Boolean isCorePagination;

    /**
     * This flag, showTransactionTypeFilter and showSourceFilter are strings rather than Booleans,
     * so their values are compared as text by whoever reads them.
     */
    private String showRefernceColumn;

    /**
     * The range limits are strings. A value such as "12" must be parsed before it can be compared,
     * and nothing here keeps the default range within the maximum.
     */
    private String historyDateMaxRangeInMonth;

    private String historyDateRangeInMonth;

    /**
     * A primitive int, so an unset page size reads as 0 rather than null.
     */
    private int pageSize;

    private Details details;

    private String showTransactionTypeFilter;

    private String defaultRangeInMonth;

    private String showSourceFilter;

    private String defaultRangeInDays;
    
    public Boolean getShowCheckLink() {
        return showCheckLink;
    }

    public void setShowCheckLink(Boolean showCheckLink) {
        this.showCheckLink = showCheckLink;
    }

    public Overview getOverview() {
        return overview;
    }

    public void setOverview(Overview overview) {
        this.overview = overview;
    }

    public TableType getTableType() {
        return tableType;
    }

    public void setTableType(TableType tableType) {
        this.tableType = tableType;
    }

    /**
     * The accessors are named getIsCorePagination/setIsCorePagination, so the bean property keeps
     * the "Is" prefix.
     */
    public Boolean getIsCorePagination() {
        return isCorePagination;
    }

    public void setIsCorePagination(Boolean corePagination) {
        isCorePagination = corePagination;
    }

    public String getShowRefernceColumn() {
        return showRefernceColumn;
    }

    public void setShowRefernceColumn(String showRefernceColumn) {
        this.showRefernceColumn = showRefernceColumn;
    }

    public String getHistoryDateMaxRangeInMonth() {
        return historyDateMaxRangeInMonth;
    }

    public void setHistoryDateMaxRangeInMonth(String historyDateMaxRangeInMonth) {
        this.historyDateMaxRangeInMonth = historyDateMaxRangeInMonth;
    }

    public String getHistoryDateRangeInMonth() {
        return historyDateRangeInMonth;
    }

    public void setHistoryDateRangeInMonth(String historyDateRangeInMonth) {
        this.historyDateRangeInMonth = historyDateRangeInMonth;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public Details getDetails() {
        return details;
    }

    public void setDetails(Details details) {
        this.details = details;
    }

    public String getShowTransactionTypeFilter() {
        return showTransactionTypeFilter;
    }

    public void setShowTransactionTypeFilter(String showTransactionTypeFilter) {
        this.showTransactionTypeFilter = showTransactionTypeFilter;
    }

    public String getDefaultRangeInMonth() {
        return defaultRangeInMonth;
    }

    public void setDefaultRangeInMonth(String defaultRangeInMonth) {
        this.defaultRangeInMonth = defaultRangeInMonth;
    }

    public String getShowSourceFilter() {
        return showSourceFilter;
    }

    public void setShowSourceFilter(String showSourceFilter) {
        this.showSourceFilter = showSourceFilter;
    }

    /**
     * Omits defaultRangeInDays, whose accessors follow below, so that value is missing whenever
     * the object is printed.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [showCheckLink = "+showCheckLink+", overview = "+overview+", tableType = "+tableType+", isCorePagination = "+isCorePagination+", showRefernceColumn = "+showRefernceColumn+", historyDateMaxRangeInMonth = "+historyDateMaxRangeInMonth+", historyDateRangeInMonth = "+historyDateRangeInMonth+", pageSize = "+pageSize+", details = "+details+", showTransactionTypeFilter = "+showTransactionTypeFilter+", defaultRangeInMonth = "+defaultRangeInMonth+", showSourceFilter = "+showSourceFilter+"]";
    }

    public String getDefaultRangeInDays() {
        return defaultRangeInDays;
    }

    public void setDefaultRangeInDays(String defaultRangeInDays) {
        this.defaultRangeInDays = defaultRangeInDays;
    }
}
