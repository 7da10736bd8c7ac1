/*
 * Wires the three rows of this page: the user agreement and privacy policy rows both open
 * HelpActivity, told apart only by the type extra, and the suggestion row opens a SuggestionDialog
 * over the hosting activity. It fetches no data, so load() is empty and all of its work happens in
 * init().
 */
package com.veldafen.notebook.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.veldafen.notebook.R;
import com.veldafen.notebook.base.BaseFragment;
import com.veldafen.notebook.ui.my.HelpActivity;
import com.veldafen.notebook.view.dialog.SuggestionDialog;

public class MyFragment extends BaseFragment {
    @BindView(R.id.user_agreement)
    public RelativeLayout user_agreement;
    @BindView(R.id.privacy_policy)
    public RelativeLayout privacy_policy;
    @BindView(R.id.suggestion)
    public RelativeLayout suggestion;


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my, container, false);
    }

    @Override
    public void load() {

    }

    @Override
    public void init() {
        user_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(),HelpActivity.class);
                // HelpActivity receives type "user" here and "privacy" below; this extra is the
                // only difference between the two launches.
                intent.putExtra("type","user");
                startActivity(intent);
            }
        });
        privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(),HelpActivity.class);
                intent.putExtra("type","privacy");
                startActivity(intent);
            }
        });
        suggestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap over getActivity() rather than kept in a
                // field.
                new SuggestionDialog(getActivity()).show();
            }
        });
    }

}
