/*
 * Lets the member pick a photo and upload it as base64 text. The choose button opens a system
 * chooser for images. onActivityResult reads the picked file fully into memory, stores its base64
 * form in PhotoHolder and shows a preview. The upload button posts that string together with
 * Login.loggedInUser through Volley and toasts the server's reply or the error. PhotoHolder is the
 * only state shared between picking and uploading, so picking must finish before upload is tapped.
 */
package com.ralnevio;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class After_reg extends AppCompatActivity {

    /**
     * Request code that ties the chooser's result back to this screen in onActivityResult.
     */
    static final int PICK_IMAGE = 1;

    ImageView imageView;
    Button choose, upload;

    // The chosen image, base64-encoded
    String PhotoHolder = "";

    ProgressDialog progressDialog;

    /**
     * Endpoint that receives user and photo as POST form fields.
     */
    String HttpUrl = "https://www.app-server.example/uploadand.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.after_reg);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Upload Photo");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        imageView = findViewById(R.id.imageView);
        choose = findViewById(R.id.choose);
        upload = findViewById(R.id.upload);
        progressDialog = new ProgressDialog(this);

        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // The result arrives asynchronously in onActivityResult under the code PICK_IMAGE.
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
            }
        });

        // No check is made here; the request sends whatever PhotoHolder holds at the time of the
        // tap.
        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                progressDialog.setMessage("Please Wait, Uploading Your Photo");
                progressDialog.show();

                StringRequest stringRequest = new StringRequest(Request.Method.POST, HttpUrl,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                progressDialog.dismiss();
                                Toast.makeText(After_reg.this, response, Toast.LENGTH_LONG).show();
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                progressDialog.dismiss();
                                Toast.makeText(After_reg.this, volleyError.toString(), Toast.LENGTH_LONG).show();
                            }
                        }) {

                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<String, String>();

                        // Read at send time, so it is the name Login stored at sign-in.
                        params.put("user", Login.loggedInUser);
                        params.put("photo", PhotoHolder);

                        return params;
                    }
                };

                RequestQueue requestQueue = Volley.newRequestQueue(After_reg.this);
                requestQueue.add(stringRequest);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that returns a Uri is handled; a cancelled chooser leaves the
        // earlier photo in place.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            try {
                InputStream is = getContentResolver().openInputStream(uri);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Reads in 8 KB chunks until read returns -1; a 20,000-byte file might come in as
                // 8192, 8192 and 3616 bytes.
                byte[] buffer = new byte[8192];
                int n;
                while ((n = is.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
                is.close();
                byte[] photo = bytes.toByteArray();
                // Base64 turns every 3 bytes into 4 characters, so a 30,000-byte image becomes
                // 40,000 characters, plus the line breaks that the DEFAULT flag inserts.
                PhotoHolder = Base64.encodeToString(photo, Base64.DEFAULT);
                // decodeByteArray returns null for bytes it cannot decode, which clears the
                // preview.
                imageView.setImageBitmap(BitmapFactory.decodeByteArray(photo, 0, photo.length));
            } catch (Exception e) {
                // On a read failure, PhotoHolder keeps its previous value and the preview does not
                // change.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back always goes to Recom_Search, and this screen is finished.
        startActivity(new Intent(After_reg.this, Recom_Search.class));
        finish();
    }
}
