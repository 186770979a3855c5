package app.ui;

import android.graphics.Color;
import android.view.View;

import com.image.jpgtopdfconverter.MainActivity;
import com.image.jpgtopdfconverter.R;

public final class PickerLaunchListener implements View.OnClickListener {

    public final MainActivity activity;

    public PickerLaunchListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {

        // The floating menu is collapsed before the picker opens over it.
        activity.floatingMenu.a(true);

        // Configure the image picker's limits and messages, then start it.
        b.h.a.c addObjectBuilder = new b.h.a.b_2(activity, null, null)
                .a(new b.h.a.g.a.b.a());

        // Picker setup is done entirely through builder fields; values are kept as they stand.
        addObjectBuilder.c.w = false;
        addObjectBuilder.a_4 = 18568;
        // Caps the selection at 20 images; the limit_reached text below is what the picker shows
        // when it is hit.
        addObjectBuilder.a(20);

        b.h.a.d basePickerBuilder = addObjectBuilder.c;
        basePickerBuilder.d = 1;
        basePickerBuilder.h_3 = 6;
        basePickerBuilder.z = false;
        basePickerBuilder.i = 2;
        basePickerBuilder.j = 4;
        basePickerBuilder.l = false;
        basePickerBuilder.k = true;
        basePickerBuilder.p = true;

        String limit = activity.getString(R.string.limit_reached);
        addObjectBuilder.c.s = limit;
        basePickerBuilder.r = activity.getString(R.string.nothing_selected);
        basePickerBuilder.y = Color.BLACK;
        // Starts the picker; every setting must be assigned before this call.
        addObjectBuilder.b();

    }
}
