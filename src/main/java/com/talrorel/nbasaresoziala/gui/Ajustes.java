/*
 * A settings screen for editing the service address kept in the static DataAccessSoap.URL. It
 * fills the text field with the current value; on OK it writes the typed text back and closes.
 */
package com.talrorel.nbasaresoziala.gui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.talrorel.nbasaresoziala.R;
import com.talrorel.nbasaresoziala.dataAccess.DataAccessSoap;

public class Ajustes extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ajustes);

        final EditText input = (EditText) findViewById(R.id.input);

        input.setText(DataAccessSoap.URL);

        Button boton = (Button) findViewById(R.id.ok);
        boton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The static field changes for the whole process, and the text is stored exactly
                // as typed, even if empty.
                DataAccessSoap.URL = input.getText().toString();
                finish();
            }
        });
    }
}
