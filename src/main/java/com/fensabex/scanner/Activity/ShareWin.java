/*
 * Screen where the user shares a message to a fixed app and then submits a name and a
 * paytm_number. share_group fetches the message and opens the chooser with request code 111. When
 * that code comes back, the done icon for the group shown in sharing_group becomes visible.
 * Submission is allowed only while that icon is visible, and it is sent through the Retrofit
 * interface; sharing_group survives recreation through the saved instance state.
 */
package com.fensabex.scanner.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputEditText;
import com.fensabex.scanner.Config;
import com.fensabex.scanner.R;
import com.fensabex.scanner.Retrofit.APIClient;
import com.fensabex.scanner.Retrofit.Rest;
import com.fensabex.scanner.util.VolleySingleton;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareWin extends AppCompatActivity {

    CardView winner_list,cv_group1, submit_data;
    ImageView iv_share_g1, iv_done_g1;
    TextInputEditText name, paytm_number;

    /**
     * Names the group whose share is in progress, so onActivityResult knows which done icon to
     * show; it is "" after a result has been handled.
     */
    private String sharing_group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_win);
        // Restores the pending group after recreation, because the share chooser may return to a
        // rebuilt activity.
        if (savedInstanceState != null) sharing_group = savedInstanceState.getString("sharing_group");

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        iv_share_g1 = findViewById(R.id.iv_share_g1);
        iv_done_g1 = findViewById(R.id.iv_done_g1);

        winner_list = findViewById(R.id.winner_list);
        winner_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ShareWin.this, Winner_List.class);
                startActivity(intent);
            }
        });

        cv_group1 = findViewById(R.id.cv_group1);
        cv_group1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before the request starts so the 111 result can be matched to this group.
                sharing_group = "group1";

                share_group();
            }
        });

        name = findViewById(R.id.name);
        paytm_number = findViewById(R.id.paytm_number);

        submit_data = findViewById(R.id.submit_data);
        submit_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The visible done icon is the only record that the share finished, so it gates
                // submission.
                if (iv_done_g1.getVisibility() == View.VISIBLE) {

                    boolean valid = true;

                    // Only emptiness is checked; any non-empty text in either field passes.
                    if (name.getText().length()==0){
                        valid = false;
                    }

                    if (paytm_number.getText().length()==0){
                        valid = false;
                    }

                    if (valid){
                        sendPost(name.getText().toString(),paytm_number.getText().toString());
                    } else {
                        Toast.makeText(ShareWin.this, "Please Correct Name & PayTM Number", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ShareWin.this, "Please First Complete Your Task.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Posts the two values asynchronously; only a successful response closes the screen, while an
     * unsuccessful HTTP status shows nothing and leaves the form open.
     */
    public void sendPost(String name, String paytm_number) {

        Log.e("CategoryError5", name);
        Log.e("CategoryError6", paytm_number);

        Call<Rest> call = APIClient.getInterface().update_contact_api(name, paytm_number);

        call.enqueue(new Callback<Rest>() {
            @Override
            public void onResponse(Call<Rest> call, Response<Rest> response) {
                if (response.isSuccessful()) {
                    Log.e("CategoryError", "Sucess...");
                    Toast.makeText(ShareWin.this, "We will inform you if you win. Thank You !", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Rest> call, Throwable t) {
                Toast.makeText(ShareWin.this, "Internet Connection Failed!", Toast.LENGTH_SHORT).show();
                Log.e("CategoryError", t.toString());
            }
        });
    }

    /**
     * Fetches data.msg from the server and sends it as plain text. setPackage limits the intent to
     * that one package, and the chooser is started with request code 111.
     */
    private void share_group() {

        StringRequest request = new StringRequest(Request.Method.GET, Config.whatsAppShareApiUrl, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.d("TEST199", response);
                    JSONObject jsonObject = new JSONObject(response).getJSONObject("data");
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/*");
                    String msg = jsonObject.getString("msg");
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    intent.putExtra(Intent.EXTRA_TEXT, msg);
                    intent.setPackage("com.whatsapp");
                    startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.app_name)), 111);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ShareWin.this, "Something went wrong, please try later!", Toast.LENGTH_SHORT).show();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(ShareWin.this, "Internet Connection Failed!", Toast.LENGTH_SHORT).show();
            }
        });
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 111) {
            // sharing_group must not be null here because a switch on a null String throws; it is
            // set on the group click and restored after recreation.
            switch (sharing_group) {
                case "group1":
                    iv_share_g1.setVisibility(View.GONE);
                    iv_done_g1.setVisibility(View.VISIBLE);
                    // Clearing it means a later 111 result with no new group click marks nothing.
                    sharing_group = "";
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("sharing_group", sharing_group);
    }
}
