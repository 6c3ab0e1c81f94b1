/*
 * Asks the user whether an image should come from the camera or from the gallery. Either choice
 * first closes the dialog and then reports a PictureType to the listener set through
 * setChoosePictureListener. Without a listener, a tap only closes the dialog. The camera choice is
 * hidden on devices that report no camera feature.
 */
package de.torletec.zep2.view.dialogs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.rennedor.R;

public class AttachImageDialog extends Dialog {

    ChoosePictureListener mListener;
    TextView txtImageFromCamera, txtImageFromGallery;

    public AttachImageDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_attachment_picker);
        setTitle(R.string.dlgTitle_Waehlen);

        txtImageFromCamera = (TextView) findViewById(R.id.txtImageFromCamera);
        txtImageFromGallery = (TextView) findViewById(R.id.txtImageFromGallery);

        txtImageFromCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onImageFromCamera(v);
            }
        });
        txtImageFromGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onImageFromGallery(v);

            }
        });

        // FEATURE_CAMERA_ANY covers front, back and external cameras, so the camera option stays
        // visible if any kind of camera is present.
        if (!activity.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA_ANY)) {
            txtImageFromCamera.setVisibility(View.GONE);
        }
        else if (Build.VERSION.SDK_INT >= 23) {
            activity.checkSelfPermission(Manifest.permission.CAMERA);
        }

    }

    public void onImageFromGallery(View v) {
        // The dialog closes before the listener runs, so anything the listener starts appears
        // after the dialog is gone.
        dismiss();
        if (mListener != null)
            mListener.choosePicture(PictureType.GALLERY);
    }

    public void onImageFromCamera(View v) {
        dismiss();
        if (mListener != null)
            mListener.choosePicture(PictureType.CAMERA);
    }

    /**
     * Interface um einen Listener zu erstellen, der anwenderbezogene Aktionen zulässt.
     */
    public static interface ChoosePictureListener {
        public void choosePicture(PictureType type);
    }

    public void setChoosePictureListener(ChoosePictureListener listener) {
        mListener = listener;
    }

    /**
     * Only CAMERA and GALLERY are sent by this dialog; NONE is never passed to the listener here.
     */
    public static enum PictureType {
        NONE,
        CAMERA,
        GALLERY;
    }

}
