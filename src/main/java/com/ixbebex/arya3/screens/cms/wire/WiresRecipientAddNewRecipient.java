/*
 * Lets the user choose between adding a domestic and an international wire recipient. init binds
 * the views, sets the bar title and attaches the click handlers. The back button only closes the
 * screen. Each choice starts its own add-recipient activity with the string extra
 * "fromAddNewRecipient" set to "true" and then finishes, so pressing back there skips this
 * chooser.
 */
package com.ixbebex.arya3.screens.cms.wire;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixbebex.arya3.R;

public class WiresRecipientAddNewRecipient extends AppCompatActivity {
    TextView wires_add_new_domastic_recipient;
    TextView wires_add_new_international_recipient;
    TextView textViewBarTitle,wires_add_new_recipient_titl_txt;
    ImageButton imgBtnBackAddRecipients;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wires_add_new_reciepient);

        init();
    }


    /**
     * Must run after setContentView, since every findViewById here looks up views in the inflated
     * wires_add_new_reciepient layout.
     */
    public void init(){
        imgBtnBackAddRecipients =findViewById(R.id.imgBtnBackAddRecipients);
        textViewBarTitle=findViewById(R.id.textViewBarTitle);
        wires_add_new_recipient_titl_txt=findViewById(R.id.wires_add_new_recipient_titl_txt);
        wires_add_new_domastic_recipient=findViewById(R.id.wires_add_new_domastic_recipient);
        wires_add_new_international_recipient=findViewById(R.id.wires_add_new_international_recipient);

        textViewBarTitle.setText("ADD NEW RECIPIENT");

        imgBtnBackAddRecipients.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WiresRecipientAddNewRecipient.this.finish();
            }
        });

        wires_add_new_domastic_recipient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WiresRecipientAddNewRecipient.this, AddNewRecipientActivity.class);
                // The flag is the string "true", not a boolean, so the receiving screen has to
                // read it as a string extra.
                intent.putExtra("fromAddNewRecipient","true");
                startActivity(intent);
                // Finishing here takes the chooser off the back stack, so leaving the add screen
                // goes straight back to whatever opened this one.
                finish();
            }
        });


        wires_add_new_international_recipient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WiresRecipientAddNewRecipient.this,AddNewRecipientInternationalActivity.class);
                intent.putExtra("fromAddNewRecipient","true");
                startActivity(intent);
                finish();
            }
        });



    }
}
