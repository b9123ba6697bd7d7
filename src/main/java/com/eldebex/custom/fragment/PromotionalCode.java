/*
 * Lets the user submit a promotional code and reports the result. An empty input gets a warning
 * dialog and nothing is sent. Otherwise a progress dialog that cannot be cancelled stays up while
 * ManagerData posts the code. On success a dialog shows the returned text, or a stock
 * congratulation when that text is null, and closing the dialog goes back from the host activity.
 * On error the progress dialog closes and ErrorHandler takes over.
 */
package com.eldebex.custom.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldebex.custom.R;
import com.eldebex.custom.data.ManagerData;
import com.eldebex.custom.data.ResponseHandler;
import com.eldebex.custom.helpers.ErrorHandler;
import com.eldebex.custom.models.WSError;

public class PromotionalCode extends BaseFragment {


    /**
     * Created on each submit and dismissed by both callbacks of promoCodeResponse, which assume
     * that a submit has already set it.
     */
    private ProgressDialog loading;

    @BindView(R.id.input_promo_code)
    EditText promoCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_promotional_code, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.button_continue)
    public void tryPromoCode() {

        // The text is sent exactly as typed with no trimming, so a code made only of spaces does
        // not count as empty.
        String codeString = promoCode.getText().toString();

        if (codeString.isEmpty()) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.app_name)
                    .setMessage(R.string.empty_input)
                    .setNeutralButton(android.R.string.ok, null)
                    .show();
        } else {
            loading = new ProgressDialog(getActivity());
            loading.setMessage(getString(R.string.loading));
            // Back presses cannot close this dialog; only the response callbacks dismiss it.
            loading.setCancelable(false);
            loading.show();

            ManagerData.with(getActivity()).postPromoCode(promoCodeResponse, codeString);
        }

    }


    private ResponseHandler<String> promoCodeResponse = new ResponseHandler<String>() {
        @Override
        public void onSuccess(String object) {

            loading.dismiss();

            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.app_name)
                    .setMessage(object == null ? getString(R.string.congratz) : object)
                    .setPositiveButton(android.R.string.ok, null)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            getActivity().onBackPressed();
                        }
                    })
                    .show();


        }

        @Override
        public void onError(WSError error) {
            loading.dismiss();
            ErrorHandler.handle(getActivity(), error);
        }
    };
}
