/*
 * Saves the nickname typed into edtApelido as the user's name in preferences and moves on to
 * EscolhaAvatar, closing itself so Back won't return to it.
 */
package br.gov.am.prodam.vivamelhorapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import br.gov.am.prodam.vivamelhorapp.R;
import br.gov.am.prodam.vivamelhorapp.util.PreferencesManager;

public class IdentificacaoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identificacao);
        final EditText apelido = (EditText) findViewById(R.id.edtApelido);
        Button btnSalvar = (Button) findViewById(R.id.btnSalvarIdentificacao);

        btnSalvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is stored exactly as typed with no check, so an empty field saves an
                // empty name.
                PreferencesManager.setNome(getApplicationContext(),apelido.getText().toString());
                Intent intent = new Intent(getApplicationContext(),EscolhaAvatar.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
