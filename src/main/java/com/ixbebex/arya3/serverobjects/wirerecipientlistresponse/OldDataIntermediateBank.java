/*
 * Plain holder, with getters and setters, for an international flag kept as a string plus one
 * international and one domestic intermediary bank information object. Unlike its sibling classes
 * it has no Parcel code, so it cannot be passed as a Parcelable.
 */
package com.ixbebex.arya3.serverobjects.wirerecipientlistresponse;

public class OldDataIntermediateBank {

		/**
		 * The flag is a String, not a boolean. Nothing here parses it or checks it against which
		 * of the two information fields is set.
		 */
		private String isInternational;

		private InternationalIntermediaryBankInformation
		internationalIntermediaryBankInformation;

		private DomesticIntermediaryBankInformation domesticIntermediaryBankInformation;

		public String getIsInternational() {
				return isInternational;
		}

		public void setIsInternational(String isInternational) {
				this.isInternational = isInternational;
		}

		public InternationalIntermediaryBankInformation getInternationalIntermediaryBankInformation() {
				return internationalIntermediaryBankInformation;
		}

		public void setInternationalIntermediaryBankInformation(InternationalIntermediaryBankInformation
				                                                        internationalIntermediaryBankInformation) {
				this.internationalIntermediaryBankInformation =
						internationalIntermediaryBankInformation;
		}

		public DomesticIntermediaryBankInformation getDomesticIntermediaryBankInformation() {
				return domesticIntermediaryBankInformation;
		}

		public void setDomesticIntermediaryBankInformation(DomesticIntermediaryBankInformation
				                                                   domesticIntermediaryBankInformation) {
				this.domesticIntermediaryBankInformation = domesticIntermediaryBankInformation;
		}

		/**
		 * Builds its text from each nested object's own toString and prints null for unset fields.
		 */
		@Override
		public String toString() {
				return "ClassPojo [isInternational = " + isInternational + ", internationalIntermediaryBankInformation " +
						"= " + internationalIntermediaryBankInformation + ", domesticIntermediaryBankInformation = "
						+ domesticIntermediaryBankInformation + "]";
		}

}
