/*
 * Inflates its layout, binds the single TextView and fills it once, from the arguments, in
 * onCreateView.
 */
package id.elvavio.www.carapps.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import id.elvavio.www.carapps.R;

/**
 * The Informasi tab of DetailBarangActivity: the product's summary from the "ringkasan" argument.
 */
public class RingkasanFragment extends Fragment {

    @BindView(R.id.tvRingkasan)
    TextView tvRingkasan;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ringkasan, container, false);
        ButterKnife.bind(this, view);

        // The arguments must be set, and "ringkasan" must hold a String or nothing. getArguments()
        // returns null for a fragment created without arguments, and any other Serializable type
        // throws ClassCastException.
        tvRingkasan.setText((String) getArguments().getSerializable("ringkasan"));
        return view;
    }
}
