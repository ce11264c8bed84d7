/*
 * Shows a modal list of six fixed instruments and hands the tapped entry to the caller's
 * MusicalInstrumentInterface, closing itself first. The list is built once in the constructor and
 * the click listener reads from that same list, so an adapter position maps directly to an entry.
 * The cancel button only closes the dialog and never calls the interface.
 */
package com.belnenex.tangangq.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belnenex.tangangq.R;
import com.belnenex.tangangq.adapter.MusicalInstrumentAdapter;
import com.belnenex.tangangq.model.MusicalInstrumentData;
import com.belnenex.tangangq.myinterface.MusicalInstrumentInterface;

import java.util.ArrayList;
import java.util.List;

public class MusicalInstrumentDialog extends Dialog {
    public MusicalInstrumentDialog(@NonNull Context context, MusicalInstrumentInterface instrumentInterface) {
        // The dialog style comes from the shared common module's resources, while the layout and
        // icons come from this app's own R.
        super(context, com.calbevik.common.R.style.mydialog);
        setContentView(R.layout.dialog_musical_instrument_layout);
        RecyclerView rvList = findViewById(R.id.rv_list);
        // The order of the adds sets the row order, and the integer argument runs 1 to 6 in that
        // same order. Only the first entry passes false as its last argument; the other five pass
        // true.
        List<MusicalInstrumentData> list= new ArrayList<>();
        list.add(new MusicalInstrumentData("钢琴",R.mipmap.icon_musical_instrument_1_bg,1,false));
        list.add(new MusicalInstrumentData("古筝",R.mipmap.icon_musical_instrument_2_bg,2,true));
        list.add(new MusicalInstrumentData("琵琶",R.mipmap.icon_musical_instrument_3_bg,3,true));
        list.add(new MusicalInstrumentData("唢呐",R.mipmap.icon_musical_instrument_4_bg,4,true));
        list.add(new MusicalInstrumentData("二胡",R.mipmap.icon_musical_instrument_5_bg,5,true));
        list.add(new MusicalInstrumentData("笛子",R.mipmap.icon_musical_instrument_6_bg,6,true));
        MusicalInstrumentAdapter adapter = new MusicalInstrumentAdapter(list);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Dismissing before the callback means the dialog is already closing when the
                // caller reacts, for example if the caller opens another dialog.
                dismiss();
                // i is the adapter position, and the adapter was built from this list, which is
                // never changed afterwards; position 2 therefore yields the third entry added
                // above.
                instrumentInterface.checkListener(list.get(i));
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

}
