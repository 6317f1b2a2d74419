/*
 * Shows a modal with camera and gallery buttons and forwards each press to the matching
 * PhotoUtilCallback method. A button press does not close the modal, so the caller closes it with
 * close(). setPhotoUtilCallback must be called before a button is pressed.
 */
package br.com.lorravex.dialogs;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import br.com.lorravex.R;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

public class PhotoDialogPlusUtil {

    private DialogPlus mModal;
    private Context mContext;
    private PhotoUtilCallback photoUtilCallback;
    public PhotoDialogPlusUtil(Context context) {
        mContext = context;
    }

    public void show() {

        mModal = DialogPlus.newDialog(mContext).setContentHolder(new ViewHolder(R.layout.modal_photo)).
                setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT).
                setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT).
                setCancelable(false).setOnClickListener(new com.orhanobut.dialogplus.OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                // Clicks on any other view are ignored. Exceptions from the callback, including a
                // missing callback, are logged, and the modal stays open.
                try {
                    if (view.getId() == R.id.btn_camera_choose) {
                        photoUtilCallback.onClickCamera();
                    } else if (view.getId() == R.id.btn_gallery_choose) {
                        photoUtilCallback.onClickGalery();
                    }
                } catch (Exception e) {
                    Log.i("Error", e.getMessage());
                }
            }
        }).create();

        mModal.show();

    }

    public void close(){
        // Does nothing when show was never called or the modal is already hidden.
        if (mModal != null && mModal.isShowing()) {
            mModal.dismiss();
        }
    }

    public void setPhotoUtilCallback(PhotoUtilCallback photoUtilCallback) {
        this.photoUtilCallback = photoUtilCallback;
    }
}
