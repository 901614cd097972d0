/*
 * Lists the summary filter choices, each constant overriding toString to give its own string form,
 * which for several differs from the constant name.
 */
package com.ixbebex.arya3.screens.cms.ach.fileimport;

public enum SUMMARY_FILTER {

    ALL {
        @Override
        public String toString() {
            return "default";
        }
    },
    PENDING_SUBMISSION {
        @Override
        public String toString() {
            return "pending";
        }
    },
    /**
     * PENDING_APPROVAL becomes submitted and SENT_FOR_PROCESSING becomes approved, and ORPHAN is
     * the only string form with a capital letter.
     */
    PENDING_APPROVAL {
        @Override
        public String toString() {
            return "submitted";
        }
    },
    SENT_FOR_PROCESSING {
        @Override
        public String toString() {
            return "approved";
        }
    },

    DELETED {
        @Override
        public String toString() {
            return "deleted";
        }
    },
    REJECTED {
        @Override
        public String toString() {
            return "rejected";
        }
    },
    ORPHAN {
        @Override
        public String toString() {
            return "Orphan";
        }
    }

}
