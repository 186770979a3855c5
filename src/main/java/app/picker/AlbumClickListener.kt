/*
 * Launches the picker for the tapped album, passing the album and its list position as extras and
 * expecting a result under the album request code.
 */
package app.picker

import android.app.Activity
import android.content.Intent
import android.view.View
import app.gallery.keys.ExtraKeys
import app.gallery.keys.ExtraKeys.PickerExtra
import com.sangcomz.fishbun.ui.picker.PickerActivity

class AlbumClickListener(private val adapter: AlbumListAdapter, private val position: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val intent = Intent(view.context, PickerActivity::class.java)
        intent.putExtra(PickerExtra.ALBUM.name, adapter.albums[position])
        intent.putExtra(PickerExtra.POSITION.name, position)
        (view.context as Activity).startActivityForResult(intent, ExtraKeys.ALBUM_REQUEST_CODE)
    }

}
