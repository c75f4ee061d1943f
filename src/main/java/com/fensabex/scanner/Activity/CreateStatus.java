/*
 * Lets the user build a shareable status card: they enter a name, choose male or female, and the
 * matching endpoint returns a background image URL. That image is downloaded on a worker thread
 * and applied to the card on the UI thread. The user then crops a photo into the card, and sharing
 * turns the card into a bitmap, stores it through MediaStore and sends it with a message fetched
 * from the server. The share chooser returns with request code 111, which closes the activity. The
 * card views and selectGender are shared between these click handlers and their asynchronous
 * callbacks.
 */
package com.fensabex.scanner.Activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.fensabex.scanner.Config;
import com.fensabex.scanner.R;
import com.fensabex.scanner.util.VolleySingleton;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateStatus extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private Context context;
    private MaterialTextView mMale,mFemale;
    private RadioButton mMaleBtn,mFemaleBtn;
    private LinearLayout mFirstLayout;
    private RelativeLayout mCardLayout;
    private FloatingActionButton fabBtn;
    /**
     * Starts as "male" and is rewritten only by the two radio listeners; getStatusBackgroundImage
     * uses the female endpoint for any value other than "male".
     */
    private String selectGender="male";
    private CircleImageView mStatusImage;
    private TextInputEditText mName;
    private MaterialTextView mStatusBy;
    private MaterialButton mNextBtn,mShareStatusBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_status);

        initViews();

        setUpToolbar();

        mMale.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        // Checking the male button fires its listener, which sets selectGender and unchecks
        // mFemaleBtn, so initViews must already have assigned mFemaleBtn.
        mMaleBtn.setChecked(true);
    }

    /**
     * Looks up every view and wires the click and checked-change listeners; context is set first
     * because the listeners read colors through it.
     */
    private void initViews() {
        context = this;
        toolbar = findViewById(R.id.toolbar);
        mName = findViewById(R.id.status_name);
        mMale = findViewById(R.id.male_face);
        mFemale = findViewById(R.id.female_face);
        mMaleBtn = findViewById(R.id.male_radio);
        mFirstLayout = findViewById(R.id.first_layout);
        mCardLayout = findViewById(R.id.card_layout);
        fabBtn = findViewById(R.id.fabBtn);
        fabBtn.setOnClickListener(this);

        mStatusImage = findViewById(R.id.status_image);
        mStatusBy = findViewById(R.id.status_by);
        mShareStatusBtn = findViewById(R.id.share_status);
        mShareStatusBtn.setOnClickListener(this);

        // Each radio listener acts only on isChecked true and unchecks the other button, so
        // exactly one gender stays selected; the uncheck it triggers calls the other listener with
        // false, which does nothing.
        mMaleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mMale.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                    mMaleBtn.setChecked(true);
                    selectGender = "male";
                    mFemale.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                    mFemaleBtn.setChecked(false);
                }
            }
        });

        mFemaleBtn = findViewById(R.id.female_radio);
        mFemaleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mFemale.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                    mFemaleBtn.setChecked(true);
                    selectGender = "female";
                    mMale.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                    mMaleBtn.setChecked(false);
                }
            }
        });

        mNextBtn = findViewById(R.id.status_next);
        mNextBtn.setOnClickListener(this);
        
    }


    private void setUpToolbar() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setTitleTextColor(ContextCompat.getColor(context, R.color.white));
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle("CREATE STATUS");
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.free_arrow);
            }
        }
    }

    /**
     * Routes the three buttons: the fab opens the cropper, Next loads the background, and Share
     * runs only once storage permission is granted.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fabBtn:
                CropImage.activity().setGuidelines(CropImageView.Guidelines.ON).start(this);
                break;
            case R.id.status_next:
                // An empty name blocks the request because the name is both the card's caption and
                // the MediaStore title for the shared image.
                if (mName.getText().toString().isEmpty()) {
                    Toast.makeText(context, "Please enter your name!", Toast.LENGTH_SHORT).show();
                } else {
                    getStatusBackgroundImage(selectGender);
                }
                break;
            case R.id.share_status:
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    shareStatus();
                } else {
                    // Request code 3 must match the check in onRequestPermissionsResult, which
                    // resumes the share after the user grants permission.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                }
                break;
        }
    }

    /**
     * Captures the card as a bitmap before the network call, so the image reflects the screen at
     * the moment Share was tapped. It then fetches the share message and opens the chooser with
     * request code 111.
     */
    private void shareStatus() {
        final Bitmap bitmap = getImageFromLayout();
        StringRequest request = new StringRequest(Request.Method.GET, Config.statusSharingApiUrl, new Response.Listener<String>() {
            @Override public void onResponse(String response) {
                try {
                    Log.d("TEST199", response);
                    // Expects a body shaped like {"data":{"msg":"..."}}; a missing key throws
                    // JSONException, which is shown as the generic error toast.
                    JSONObject jsonObject = new JSONObject(response).getJSONObject("data");
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("*/*");
                    String msg = jsonObject.getString("msg");
                    Uri imageUri = getImageUri(context,bitmap);
                    // A null Uri means MediaStore did not store the image, so the share stops here
                    // instead of sending an empty stream.
                    if (imageUri == null) { Toast.makeText(CreateStatus.this, "Something went wrong, please try later!", Toast.LENGTH_SHORT).show(); return; }
                    intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " Application");
                    intent.putExtra(Intent.EXTRA_TEXT, msg);
                    startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.app_name)), 111);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(CreateStatus.this, "Something went wrong, please try later!", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override public void onErrorResponse(VolleyError error) {
                Toast.makeText(CreateStatus.this, "Internet Connection Failed!", Toast.LENGTH_SHORT).show();
            }
        });
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Stores the bitmap in the device image gallery under the entered name and returns the Uri
     * parsed from the path that comes back, or null if the insert failed.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, mName.getText().toString(), null);
        if (path == null) return null;
        Log.d("TEST199",path);
        return Uri.parse(path);
    }

    /**
     * Handles only request code 3; granting runs shareStatus at once, and a denial or an empty
     * result shows a dialog instead of retrying.
     */
    @Override public void onRequestPermissionsResult(int requestCode,
                                                     String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 3) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                shareStatus();
            } else {
                new MaterialAlertDialogBuilder(context).setTitle("Permission Request")
                        .setMessage("Please allow this permission for share status with others.")
                        .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); }
                        }).create().show();
            }
        }
    }

    /**
     * Draws the card at its current laid-out size into a new ARGB_8888 bitmap, so the card must be
     * visible and have nonzero width and height when this runs.
     */
    private Bitmap getImageFromLayout() {
        Bitmap bitmap = Bitmap.createBitmap(mCardLayout.getWidth(),mCardLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        mCardLayout.draw(canvas);
        return bitmap;
    }

    /**
     * Chooses the endpoint from the gender and reads data.img_url from the response. It downloads
     * that image off the main thread, then on the UI thread sets it as the card background, writes
     * the upper-cased name, and swaps the form for the card.
     */
    private void getStatusBackgroundImage(String selectGender) {
        String url;
        if (selectGender.equals("male")) { url = Config.maleStatusApiUrl; }
        else { url = Config.femaleStatusApiUrl; }

        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override public void onResponse(String response) {
                try {
                    JSONObject data = new JSONObject(response).getJSONObject("data");
                    final String img_url = data.getString("img_url");
                    new Thread(new Runnable() {
                        @Override public void run() {
                            final Bitmap bitmap = getBitmapFromURL(img_url);
                            runOnUiThread(new Runnable() {
                                @Override public void run() {
                                    // A null bitmap from a failed or undecodable download leaves
                                    // the form visible so the user can tap Next again.
                                    if (bitmap == null) { Toast.makeText(CreateStatus.this, "Internet Connection Failed!", Toast.LENGTH_SHORT).show(); return; }
                                    Drawable dr = new BitmapDrawable(getResources(), bitmap);
                                    mCardLayout.setBackground(dr);
                                    mStatusBy.setText(mName.getText().toString().toUpperCase());
                                    mFirstLayout.setVisibility(View.GONE);
                                    mCardLayout.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }).start();
                } catch (JSONException e) {
                    // A malformed response is only logged, so the user sees no message and the
                    // form stays on screen.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override public void onErrorResponse(VolleyError error) {
                Toast.makeText(CreateStatus.this, "Internet Connection Failed!", Toast.LENGTH_SHORT).show();
            }
        });
        VolleySingleton.getInstance(context).addToRequestQueue(request);
    }

    /**
     * Blocking download meant to run on the worker thread started in getStatusBackgroundImage. It
     * returns null on IOException, and BitmapFactory also returns null when the bytes do not
     * decode.
     */
    public Bitmap getBitmapFromURL(String src) {
        // Relaxes the StrictMode thread policy of whichever thread calls this method, so the
        // network calls below are not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Request code 203 carries the cropper result; on success the cropped photo replaces
            // the fab, and the Share button appears only at this point.
            if (requestCode==203){
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    Uri resultUri = result.getUri();
                    fabBtn.setVisibility(View.GONE);
                    mStatusImage.setImageURI(resultUri);
                    mStatusImage.setVisibility(View.VISIBLE);
                    mShareStatusBtn.setVisibility(View.VISIBLE);
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    result.getError();
                }
            }
            // Code 111 is the share chooser started in shareStatus; the activity finishes whatever
            // resultCode comes back.
            if (requestCode == 111) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
