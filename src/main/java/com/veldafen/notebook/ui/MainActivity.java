/*
 * Hosts the app's three tabs, switching among the home, countdown and my fragments inside
 * gdfg_container as the bottom RadioGroup changes. init, overridden from BaseActivity, starts the
 * privacy dialog, wires the tab listener and checks the home button, so the first tab appears at
 * once. Tab fragments are kept in fields and shown or hidden on one transaction rather than
 * replaced. The stored "isAgree" flag, read and written through SPStaticUtils, links the privacy
 * dialog, analytics setup and the share dialog. Consent runs UMConfigure.init once, then asks for
 * storage permissions and shows ShareDialog.
 */
package com.veldafen.notebook.ui;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import android.Manifest;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.blankj.utilcode.util.SPStaticUtils;

import com.chinalwb.are.AREditor;
import com.veldafen.notebook.R;
import com.veldafen.notebook.base.BaseActivity;
import com.veldafen.notebook.fragment.CountdownFragment;
import com.veldafen.notebook.fragment.HomeFragment;
import com.veldafen.notebook.fragment.MyFragment;
import com.veldafen.notebook.utils.CommonUtils;
import com.veldafen.notebook.view.dialog.ShareDialog;
import com.umeng.commonsdk.UMConfigure;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class MainActivity extends BaseActivity {

    /**
     * Fetched on first use in showFragment and reused for every later transaction.
     */
    private FragmentManager mSupportFragmentManager;
    /**
     * Each tab fragment stays null until its tab is first checked, and showFragment hides only the
     * ones that are non-null.
     */
    private HomeFragment mHomeFragment;
    private CountdownFragment mCountdownFragment;
    private MyFragment mMyFragment;

    /**
     * Bound by MainActivity_ViewBinding, and every tab fragment is added into this container.
     */
    @BindView(R.id.gdfg_container)
    public FrameLayout gdfg_container;

    @BindView(R.id.bottom_nav)
    public RadioGroup bottom_nav;

    @BindView(R.id.gd_home)
    public RadioButton gd_home;

    @BindView(R.id.gd_countdown)
    public RadioButton gd_countdown;

    @BindView(R.id.gd_my)
    public RadioButton gd_my;

    /**
     * Created anew in initPermission each time the user takes the right button of the privacy
     * dialog.
     */
    private RxPermissions mPermission;
    public AREditor editor;

    @Override
    public void init() {
        // The privacy dialog is started before the tabs are wired. Its buttons later either finish
        // the activity or run initPermission.
        showPrivacyDialog();
        initBottomNav();
        // Only when SPStaticUtils.getBoolean reports "isAgree" as true is the share dialog shown here. Otherwise it
        // waits for consent in showPrivacyDialog.
        if (true == SPStaticUtils.getBoolean("isAgree")) {
            new ShareDialog(this).show();
        }
    }

    private void initBottomNav() {
        bottom_nav.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.gd_home:
                        // The tab fragments are created once and reused. A non-null field is
                        // what lets showFragment include them when switching.
                        if (mHomeFragment == null) mHomeFragment = new HomeFragment();
                        showFragment(mHomeFragment);
                        break;
                    case R.id.gd_countdown:
                        if (mCountdownFragment == null) mCountdownFragment = new CountdownFragment();
                        showFragment(mCountdownFragment);
                        break;
                    case R.id.gd_my:
                        if (mMyFragment == null) mMyFragment = new MyFragment();
                        showFragment(mMyFragment);
                        break;
                    default:
                        break;
                }
            }
        });
        // Checking the button after the listener is set makes the RadioGroup fire
        // onCheckedChanged, so the home fragment is created and shown on start. Swapping these two
        // steps would leave the container empty until the user taps a tab.
        gd_home.setChecked(true);
    }


    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }


    /**
     * Requests both storage permissions together, so RxPermissions emits one combined result. The
     * Consumer then shows ShareDialog when that result arrives.
     */
    private void initPermission() {
        mPermission = new RxPermissions(this);
        mPermission
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {

                    @Override
                    public void accept(Boolean granted) throws Exception {
                        new ShareDialog(MainActivity.this).show();
                    }
                });
    }

    /**
     * The fragment manager is fetched lazily on the first call. Each branch adds the target to
     * gdfg_container only if it is not already added, so repeat switches never add it twice. It
     * then passes each other tab that already exists to hide, and finally passes the target to show, all
     * on one transaction.
     */
    private void showFragment(Fragment fragment) {
        if (mSupportFragmentManager == null) {
            mSupportFragmentManager = getSupportFragmentManager();
        }

        FragmentTransaction fragmentTransaction = mSupportFragmentManager.beginTransaction();
        // The tag passed to add is "home", "countdown" or "my" by branch. The else branch takes
        // any fragment that is neither Home nor Countdown, which from the listener can only be
        // MyFragment.
        if (fragment instanceof HomeFragment) {
            if (!fragment.isAdded()) {
                fragmentTransaction.add(R.id.gdfg_container, fragment, "home");
            }
            if (mMyFragment != null) {
                fragmentTransaction.hide(mMyFragment);
            }
            if (mCountdownFragment != null) {
                fragmentTransaction.hide(mCountdownFragment);
            }
            // show is queued after the hides, so the target ends visible. commit schedules the
            // transaction rather than running it at once.
            fragmentTransaction.show(fragment).commit();
        } else if (fragment instanceof CountdownFragment) {
            if (!fragment.isAdded()) {
                fragmentTransaction.add(R.id.gdfg_container, fragment, "countdown");
            }
            if (mHomeFragment != null) {
                fragmentTransaction.hide(mHomeFragment);
            }
            if (mMyFragment != null) {
                fragmentTransaction.hide(mMyFragment);
            }
            fragmentTransaction.show(fragment).commit();
        } else {
            if (!fragment.isAdded()) {
                fragmentTransaction.add(R.id.gdfg_container, fragment, "my");
            }
            if (mHomeFragment != null) {
                fragmentTransaction.hide(mHomeFragment);
            }
            if (mCountdownFragment != null) {
                fragmentTransaction.hide(mCountdownFragment);
            }
            fragmentTransaction.show(fragment).commit();
        }

    }

    /**
     * The left button finishes the activity, and the right button counts as consent.
     */
    private void showPrivacyDialog() {
        CommonUtils.startPrivacyDialog(this, new CommonUtils.OnClick() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRight() {
                // UMConfigure.init runs only while "isAgree" is not yet true. The same key is then
                // set to true through SPStaticUtils.put, so later agreements skip the init.
                if (false == SPStaticUtils.getBoolean("isAgree")) {
                    UMConfigure.init(MainActivity.this, UMConfigure.DEVICE_TYPE_PHONE, null);
                    SPStaticUtils.put("isAgree", true);
                }
                // initPermission runs on every right click, not only the first, so each agreement
                // asks for permissions and shows ShareDialog again.
                initPermission();
            }
        });
    }
}
