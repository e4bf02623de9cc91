/*
 * Starts the tracking flow. The screen shows a waybill field and a track button, and each click
 * opens ResultActivity with the field's current text. ResultActivity then shows the shipment for
 * that waybill.
 */
package com.peldenex.jettrackingapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    EditText editTextWayBill;
    Button buttonTrack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        editTextWayBill = findViewById(R.id.editTextWayBill);
        buttonTrack = findViewById(R.id.buttonTrack);
        buttonTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, ResultActivity.class);
                // The key "way_bill" is the extra that ResultActivity reads. The text goes as
                // typed, with no trimming and no check for emptiness.
                intent.putExtra("way_bill", editTextWayBill.getText().toString());
                startActivity(intent);
            }
        });
    }
}
