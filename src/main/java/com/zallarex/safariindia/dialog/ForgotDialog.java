/*
 * Shows a form for name, email, contact number and a query, and posts it to the server.
 * onCreateDialog builds the dialog and wires the close and submit buttons. onStart then sizes and
 * dims the window. Submitting checks that all four fields are non-empty, calls InsertSV to send a
 * form POST through the shared Volley queue, and uses a non-cancellable progress dialog until the
 * reply arrives. A "success" message hides the dialog, and any other outcome shows a toast.
 */
package com.zallarex.safariindia.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zallarex.safariindia.R;
import com.zallarex.safariindia.app.Add_URLS;
import com.zallarex.safariindia.app.AppController;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotDialog extends DialogFragment {
    Dialog dialog;
    ImageView btn_submit,btnChangeSubmit,btnForgot,emiCalcBtn,close;
    LinearLayout llChangeDialog,llForgotDialog,llOTpDialog;
    EditText etEmailId,name,email,number,cooment;
    /**
     * These are copies of the entered text, refreshed on every submit click.
     */
    String namesend,emailsend,numbersend,commentsed;
    Context context;
    ProgressDialog pDialog;
    /**
     * pb is the progress dialog used by InsertSV. It is created in onCreateDialog.
     */
    ProgressDialog pb;
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        int width = getResources().getDimensionPixelSize(R.dimen.popup_width);
        int height = getResources().getDimensionPixelSize(R.dimen.popup_height);
        getDialog().getWindow().setLayout(width, height);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // A dim of 0.80 darkens the screen behind the dialog strongly. It only takes effect
        // together with FLAG_DIM_BEHIND below.
        windowParams.dimAmount = 0.80f;
        // The soft keyboard stays hidden when the dialog opens, until a field is tapped.
        windowParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(windowParams);
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        context = getActivity();
        LayoutInflater li = LayoutInflater.from(getActivity());
        View promptsView = li.inflate(R.layout.content_forgot,null);
        pb = new ProgressDialog(getActivity());
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(promptsView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The view ids principal, interest, years and emi are used here as the name, email,
        // contact and comment fields.
        name=(EditText)dialog.findViewById(R.id.principal);
        email=(EditText)dialog.findViewById(R.id.interest);
        number=(EditText)dialog.findViewById(R.id.years);
        cooment=(EditText)dialog.findViewById(R.id.emi);
        emiCalcBtn = (ImageView)dialog.findViewById(R.id.btn_calculate2);
        close=(ImageView)dialog.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dialog.dismiss();
            }
        });
        emiCalcBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                namesend = name.getText().toString();
                emailsend = email.getText().toString();
                numbersend = number.getText().toString();
                commentsed = cooment.getText().toString();

                // Checks run in order, so only the first empty field gets an error and focus.
                // TextUtils.isEmpty only rejects zero length, which means a field holding just
                // spaces passes.
                if (TextUtils.isEmpty(namesend)) {
                    name.setError("Enter Name!");
                    name.requestFocus();
                }else if(TextUtils.isEmpty(emailsend)){
                    email.setError("Enter Email!");
                    email.requestFocus();
                }else if(TextUtils.isEmpty(numbersend)){
                    number.setError("Enter Contact Number!");
                    number.requestFocus();
                }else if (TextUtils.isEmpty(commentsed)){
                    cooment.setError("Enter Some Comments!");
                    cooment.requestFocus();
                }
                else {
                // The form is sent only when all four fields are non-empty.
                InsertSV(namesend,emailsend,numbersend,commentsed);
                }
            }
        });

        return dialog;
    }

    private void showDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * This checks for null before dismissing and prints any exception instead of throwing it.
     */
    private void hideDialog() {
        try {
            if (pDialog != null && pDialog.isShowing())
                pDialog.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void InsertSV(final String namesend,final String emailsend,final String numbersend,final String commentsed) {
        pb.setMessage("Submitting...");
        pb.setCancelable(false);
        // The progress dialog cannot be cancelled, so it stays up until a response or error
        // dismisses it.
        pb.show();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                Add_URLS.Post_api, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The progress dialog is dismissed only after parsing succeeds. If parsing
                    // fails, the catch block dismisses it instead.
                    JSONObject jObj = new JSONObject(response);
                    Log.e("params", "response" + response.toString());
                    pb.dismiss();
                    // A reply without "msg", or with another "msg" than "success", leaves the form
                    // open.
                    if (jObj.has("msg")){
                        String shubam = jObj.getString("msg");
                       if (shubam.trim().equalsIgnoreCase("success")){
                        Toast.makeText(getActivity(),"Query Submited Succesfully!",Toast.LENGTH_LONG).show();
                        // hide only makes the window invisible and does not dismiss the dialog.
                        dialog.hide();
                       } else {
                        Toast.makeText(getActivity(), "error" + shubam, Toast.LENGTH_LONG).show();
                       }
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                    pb.dismiss();
                    Toast.makeText(getContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors end up here, which also clears the progress dialog.
                pb.dismiss();
                Toast.makeText(getActivity(), "error" + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("name",namesend);
                params.put("email", emailsend);
                params.put("contact",numbersend);
                params.put("query",commentsed);
                Log.e("params", "bvaj" + params);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq);
    }
}
