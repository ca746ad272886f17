/*
 * Signs a user in. The nick and password from the form are checked for blanks and sent to
 * DataAccessSoap.ErabiltzaileaLogeatu on a worker thread, and the answer is handled back on the UI
 * thread. An accepted user is handed to Datuak.ErabiltzaileaGorde, Carga_MainActivity starts again
 * and this screen finishes. A refused one only shows a toast and leaves both fields as typed.
 */
package com.talrorel.nbasaresoziala.gui.logeatu_gabea;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.talrorel.nbasaresoziala.R;
import com.talrorel.nbasaresoziala._propietateak.Datuak;
import com.talrorel.nbasaresoziala._propietateak.Koloreak;
import com.talrorel.nbasaresoziala.dataAccess.DataAccessSoap;
import com.talrorel.nbasaresoziala.domain.Erabiltzailea;
import com.talrorel.nbasaresoziala.gui.Carga_MainActivity;

/**
 * Log-in: a user that comes back with an id is stored and start-up runs again into the logged-in
 * branch.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Koloreak.EstablecerTema(this);

        final EditText nick = findViewById(R.id.nick);
        final EditText pasahitza = findViewById(R.id.pasahitza);

        findViewById(R.id.sartu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String izena = nick.getText().toString();
                final String pass = pasahitza.getText().toString();
                // Both fields are required, and an empty one stops here with a toast before any
                // request is sent. Text made only of spaces counts as filled, since only isEmpty
                // is tested.
                if (izena.isEmpty() || pass.isEmpty()) {
                    Toast.makeText(LoginActivity.this, R.string.login_eremuak_bete, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The SOAP call is network work, so it runs off the UI thread. Every view or toast
                // change after it goes through runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final Erabiltzailea e = DataAccessSoap.ErabiltzaileaLogeatu(izena, pass);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A refused login comes back with id 0
                                if (e.getIdErabiltzailea() > 0) {
                                    // The user is stored before the start-up screen is launched,
                                    // so it is already there when that screen reads it.
                                    Datuak.ErabiltzaileaGorde(getApplicationContext(), e);
                                    startActivity(new Intent(LoginActivity.this, Carga_MainActivity.class));
                                    // finish takes the login form off the back stack, so back does
                                    // not return to it after a successful login.
                                    finish();
                                } else {
                                    Toast.makeText(LoginActivity.this, R.string.login_okerra, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }).start();
            }
        });
    }
}
