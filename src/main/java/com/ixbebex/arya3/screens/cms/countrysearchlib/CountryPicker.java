/*
 * Shows a dialog with a search box above a country list and reports the tapped country to a
 * listener. The full list is loaded once per picker. Each showDialog call copies it into a working
 * list that the adapter displays. Typing refills that working list and refreshes the adapter, and
 * a tap reads from the same list, so tap positions always match the filtered rows.
 */
package com.ixbebex.arya3.screens.cms.countrysearchlib;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixbebex.arya3.screens.cms.countrysearchlib.listners.OnCountryPickerListener;

import java.util.ArrayList;
import java.util.List;

public class CountryPicker {
    private final Activity activity;
    private final OnCountryPickerListener onCountryPickerListener;
    private final List<Country> countries;

    public CountryPicker(Activity activity, OnCountryPickerListener onCountryPickerListener) {
        this.activity = activity;
        this.onCountryPickerListener = onCountryPickerListener;
        this.countries = Country.getAllCountries();
    }

    public void showDialog() {
        // The adapter holds this copy rather than the full list, so filtering can clear and refill
        // it without losing countries.
        final List<Country> shownCountries = new ArrayList<>(countries);
        final ArrayAdapter<Country> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, shownCountries);

        LinearLayout container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels. At density 2.0 this gives 32 px on the sides and 16 px on top.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        container.setPadding(padding, padding / 2, padding, 0);

        EditText searchEditText = new EditText(activity);
        searchEditText.setHint("Search Country");
        searchEditText.setSingleLine(true);
        container.addView(searchEditText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ListView listView = new ListView(activity);
        listView.setAdapter(adapter);
        container.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Select Country")
                .setView(container)
                .setNegativeButton("Cancel", null)
                .create();

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Refills the adapter's backing list from the full list, and notifyDataSetChanged
                // makes the adapter show the change. A name matches anywhere in the text, a code
                // only at its start: "de" keeps DE and also Bangladesh. An empty query keeps every
                // country.
                shownCountries.clear();
                String query = charSequence.toString().trim().toLowerCase();
                for (Country country : countries) {
                    if (country.getName().toLowerCase().contains(query) || country.getCode().toLowerCase().startsWith(query)) {
                        shownCountries.add(country);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The dialog closes on any tap, even when no listener was given.
        listView.setOnItemClickListener((adapterView, view, position, id) -> {
            if (onCountryPickerListener != null) {
                onCountryPickerListener.onSelectCountry(shownCountries.get(position));
            }
            dialog.dismiss();
        });

        dialog.show();
    }
}
