/*
 * Runs a share-then-submit task for one group card. Tapping the card fetches a share message over
 * HTTP and opens a share chooser with request code 111. When that chooser returns,
 * onActivityResult swaps the group's share icon for a done icon. The submit button accepts the
 * name and paytm_number fields only while that done icon is visible, and then posts them through
 * Retrofit. A successful response closes the screen. The field sharing_group is shared by the tap
 * handler and onActivityResult, and onSaveInstanceState keeps it across recreation.
 */
package com.fensabex.scanner.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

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

public class Share_Win extends Activity {

    ImageView iv_share_g1, iv_done_g1;
    CardView cv_group1;
    CardView winner_list;

    /**
     * Names the group card whose share is pending. A tap sets it, and onActivityResult reads it
     * and then clears it to empty. It is saved and restored so that the value survives if the
     * activity is destroyed while the share target is in front.
     */
    private String sharing_group;
    TextInputEditText name, paytm_number;
    CardView submit_data;

    @Override


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_win);
        // Restores the pending group after a recreation. On a fresh start it stays null until a
        // card is tapped.
        if (savedInstanceState != null) sharing_group = savedInstanceState.getString("sharing_group");

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });


        // After a share returns, the share and done icons for group 1 swap visibility. The done
        // icon's visibility is the only state that the submit button checks.
        iv_share_g1 = findViewById(R.id.iv_share_g1);
        iv_done_g1 = findViewById(R.id.iv_done_g1);




        winner_list = findViewById(R.id.winner_list);

        winner_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Share_Win.this, Winner_List.class);
                startActivity(intent);

            }
        });



        cv_group1 = findViewById(R.id.cv_group1);

        cv_group1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Recorded before the request starts, so that the result handler knows which
                // group's icons to swap.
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
                // The done icon becomes visible only in onActivityResult when request 111 returns,
                // so this gates submission on a finished share.
                if(iv_done_g1.getVisibility()==View.VISIBLE) {

                    // Only emptiness is checked, so any text counts as filled, including a single
                    // space.
                    boolean nameFilled = (name.getText().length() != 0);

                    boolean numberFilled = (paytm_number.getText().length() != 0);


                    boolean checkAll = (nameFilled & numberFilled);

                    // check weather all data is correct or not

                    if (checkAll) {
                        // The raw, untrimmed text of both fields is sent.
                        sendPost(name.getText().toString(), paytm_number.getText().toString());


                    } else
                        Toast.makeText(Share_Win.this, "Please Correct Name & PayTM Number", Toast.LENGTH_SHORT).show();

                }else{

                    Toast.makeText(Share_Win.this, "Please First Complete Your Task.", Toast.LENGTH_SHORT).show();

                }
            }
        });

    }

    /**
     * Sends the name and number asynchronously; Retrofit delivers its callbacks on the main
     * thread, so they can show toasts. A successful HTTP status closes the activity. A non-success
     * status leaves the screen as it is with no message. A transport failure shows a connection
     * toast.
     */
    public void sendPost(String userName, String paytmNumber) {


        Log.e("CategoryError5", userName);

        Log.e("CategoryError6", paytmNumber);
        // The body is parsed as Rest, but its success_msg is never read here. Only the HTTP status
        // decides the outcome.
        Call<Rest> call = APIClient.getInterface().update_contact_api(userName,paytmNumber);
        call.enqueue(new Callback<Rest>() {
            @Override
            public void onResponse(Call<Rest> call, Response<Rest> response) {

                if (response.isSuccessful()) {
                    Log.e("CategoryError", "Sucess...");
                    Toast.makeText(Share_Win.this, "We will inform you if you win. Thank You !", Toast.LENGTH_SHORT).show();
                    finish();


                }
            }

            @Override
            public void onFailure(Call<Rest> call, Throwable t) {

                Toast.makeText(Share_Win.this, "Internet Connection Failed!", Toast.LENGTH_SHORT).show();
                Log.e("CategoryError", t.toString());

            }
        });
    }

    /**
     * Fetches the share text with a Volley GET and then opens a chooser for a send intent with
     * request code 111. The response must look like {"data":{"msg":"..."}}. A non-JSON body or a
     * missing key lands in the JSONException branch instead, so no chooser opens and the done icon
     * stays hidden.
     */
    private void share_group() {


        StringRequest stringRequest = new StringRequest(Request.Method.GET, Config.whatsAppShareApiUrl,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {

                            Log.d("TEST199",response);

                            JSONObject jsonObject = new JSONObject(response);

                            JSONObject data = jsonObject.getJSONObject("data");

                            final String share_msg = data.getString("msg");


                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            // The text is sent as EXTRA_TEXT. setPackage limits the send to the
                            // one named package rather than every app that accepts text.
                            sharingIntent.setType("text/*");
                            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, share_msg);
                            sharingIntent.setPackage("com.whatsapp");
                            // 111 is the request code that onActivityResult matches on to mark the
                            // share as done.
                            startActivityForResult(Intent.createChooser(sharingIntent,getResources().getString(R.string.app_name)), 111);




                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(Share_Win.this, "Something went wrong, please try later!", Toast.LENGTH_SHORT).show();

                        }
                    }

                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(Share_Win.this, "Internet Connection Failed!", Toast.LENGTH_SHORT).show();
            }
        });

        // Volley delivers responses on the main thread, which is why the listener can start the
        // chooser and show toasts directly.
        VolleySingleton.getInstance(Share_Win.this).addToRequestQueue(stringRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only results from the share started in share_group are handled here. A send never
        // reports RESULT_OK, so any return from it counts.
        if(requestCode == 111)
        {
            // mark the shared group's task as done

            switch (sharing_group) {
                // Each case swaps its own group's icons and clears sharing_group. A later result
                // with code 111 then matches no case.
                case "group1":
                    iv_share_g1.setVisibility(View.GONE);
                    iv_done_g1.setVisibility(View.VISIBLE);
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
