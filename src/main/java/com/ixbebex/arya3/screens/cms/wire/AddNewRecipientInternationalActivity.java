/*
 * Activity for adding an international recipient: it reports itself as international and replaces
 * the country field with a picker dialog. The parent's onCreate builds the views first, then both
 * country views open the picker. A picked country, or a name passed in through setCountry, is
 * stored in selectedCountry, and getCountry reads it back.
 */
package com.ixbebex.arya3.screens.cms.wire;

import android.os.Bundle;

import com.ixbebex.arya3.screens.cms.countrysearchlib.Country;
import com.ixbebex.arya3.screens.cms.countrysearchlib.CountryPicker;
import com.ixbebex.arya3.serverobjects.wires.wireBeneficiaryResponce.wireAddRecipientRequest.AddRecipient;

public class AddNewRecipientInternationalActivity extends AddNewRecipientActivity {

    /**
     * Copies the parent's static reference once, when this class is initialized, so a later
     * reassignment of the parent field is not seen here.
     */
    public static AddRecipient addRecipient = AddNewRecipientActivity.addRecipient;

    private Country selectedCountry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        linearLayoutCountryAddRecipient.setOnClickListener(v -> showCountryPicker());
        textViewCountryAddRecipient.setOnClickListener(v -> showCountryPicker());
    }

    @Override
    protected boolean isInternational() {
        return true;
    }

    private void showCountryPicker() {
        CountryPicker countryPicker = new CountryPicker(this, country -> {
            selectedCountry = country;
            textViewCountryAddRecipient.setError(null);
            textViewCountryAddRecipient.setText(country.getName());
        });
        countryPicker.showDialog();
    }

    @Override
    protected void setCountry(String country) {
        // Null, blank or whitespace-only text, or the literal word null in any case, leaves the
        // current selection and label unchanged.
        if (country == null || country.trim().length() == 0 || country.equalsIgnoreCase("null")) {
            return;
        }
        selectedCountry = Country.getCountryByName(country);
        if (selectedCountry == null) {
            // A name that getCountryByName does not recognize still gets a Country, built from the
            // raw text for both arguments, so the value is kept rather than dropped.
            selectedCountry = new Country(country, country);
        }
        textViewCountryAddRecipient.setText(selectedCountry.getName());
    }

    @Override
    protected String getCountry() {
        // Returns an empty string, never null, when nothing has been picked or set.
        return selectedCountry == null ? "" : selectedCountry.getName();
    }
}
