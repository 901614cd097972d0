/*
 * Models a country as an ISO code plus an English display name and builds the full list from the
 * platform's ISO country codes. getAllCountries rebuilds and sorts that list on every call, and
 * getCountryByName scans a fresh copy, so each lookup pays the full build cost.
 */
package com.ixbebex.arya3.screens.cms.countrysearchlib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class Country {
    private String code;

    private String name;

    public Country() {
    }

    public Country(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Display names come from Locale with Locale.US, so they are English whatever the device
     * language is. The sort ignores case.
     */
    public static List<Country> getAllCountries() {
        List<Country> countries = new ArrayList<>();
        for (String isoCode : Locale.getISOCountries()) {
            String displayName = new Locale("", isoCode).getDisplayCountry(Locale.US);
            countries.add(new Country(isoCode, displayName));
        }
        Collections.sort(countries, (first, second) -> first.getName().compareToIgnoreCase(second.getName()));
        return countries;
    }

    /**
     * Trims the input and compares it with each name or code, ignoring case. For example, " de "
     * matches the code DE. Null input, or no match, returns null.
     */
    public static Country getCountryByName(String name) {
        if (name == null) {
            return null;
        }
        for (Country country : getAllCountries()) {
            if (country.getName().equalsIgnoreCase(name.trim()) || country.getCode().equalsIgnoreCase(name.trim())) {
                return country;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return name;
    }
}
