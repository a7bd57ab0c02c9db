// Stand-in for the ZBar scanner library's ZBarScannerActivity, which is not served: there is no
// camera here, so the code's text is typed in instead of scanned.
package com.dm.zbar.android.scanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * One text field for the code and a button that returns it as the "SCAN_RESULT" extra with
 * RESULT_OK. Back leaves the default RESULT_CANCELED.
 */
public class ZBarScannerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        final EditText code = new EditText(this);
        code.setHint("Kod");
        layout.addView(code);

        Button ok = new Button(this);
        ok.setText("Tamam");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("SCAN_RESULT", code.getText().toString());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        layout.addView(ok);

        setContentView(layout);
    }
}
