/*
 * Base activity for the gallery screens: it enables content transitions and, on creation, picks up
 * the picker settings from the shared PickerConfig.Holder.config.
 */
package app.gallery;

import android.os.Bundle;
import android.view.Window;

import app.gallery.keys.ExtraKeys;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseGalleryActivity extends AppCompatActivity
{
	//===============#Fields#===============
	public PickerConfig pickerOptions;
	public ExtraKeys extraKeys = new ExtraKeys();
	
	//===============#Methods#===============
	@Override
	public void onCreate(Bundle bundle)
	{
		// Window features must be requested before any content is added, so this comes before
		// super.onCreate and before a subclass can call setContentView.
		getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
		
        super.onCreate(bundle);
		// Read at creation time, so the adapter set by GalleryBuilder.withAdapter and the defaults
		// GalleryLauncher.start writes into this config are visible here.
		pickerOptions = PickerConfig.Holder.config;
	}
}
