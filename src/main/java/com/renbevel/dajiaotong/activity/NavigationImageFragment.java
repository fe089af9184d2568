/*
 * Shows one page of the usage guide as an image whose drawable resource arrives in the fragment
 * arguments. Only the page created with isLast reacts to taps. When the guide was opened from the
 * about screen, a tap just closes the host activity. Otherwise the tap records in "djtConfig"
 * preferences that the guide no longer needs showing, then opens the main tab screen and closes
 * the guide.
 */
package com.renbevel.dajiaotong.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renbevel.dajiaotong.R;

public class NavigationImageFragment extends Fragment {

    static final String ArgsKeyResId = "red_id";
    static final String ArgsKeyIsLast = "is_last";
    boolean is_about_guide = false;
    int mResId;
    boolean isLast;

    /**
     * The "is_about_guide" key is a literal rather than a constant; onCreate reads it back with
     * the same literal.
     */
    public static Fragment getInstance(int resId, boolean isLast, boolean is_about_guide) {
        NavigationImageFragment frag = new NavigationImageFragment();
        Bundle args = new Bundle();
        args.putInt(ArgsKeyResId, resId);
        args.putBoolean("is_about_guide", is_about_guide);
        args.putBoolean(ArgsKeyIsLast, isLast);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are never null when the fragment comes from getInstance, which always sets
        // them. A fragment created any other way would fail on the first getBoolean.
        Bundle args = getArguments();
        is_about_guide = args.getBoolean("is_about_guide");
        mResId = args.getInt(ArgsKeyResId);
        isLast = args.getBoolean(ArgsKeyIsLast);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ImageView rootView = (ImageView) inflater.inflate(
                R.layout.frag_navi_image, container, false);
        rootView.setBackgroundResource(mResId);
        if (isLast) {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (is_about_guide) {
                        getActivity().finish();
                    } else {
                        enterApp();
                    }
                }
            });
        }

        return rootView;
    }

    void enterApp() {
        // Clears IsShowNavigation with a synchronous commit before the main screen starts, so the
        // flag is saved before the guide activity finishes.
        SharedPreferences sp = getActivity().getSharedPreferences("djtConfig", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("IsShowNavigation", false);
        editor.commit();

        Intent mainActIntent = new Intent(getActivity(), TabMainActivity.class);
        startActivity(mainActIntent);
        getActivity().finish();
    }


}
