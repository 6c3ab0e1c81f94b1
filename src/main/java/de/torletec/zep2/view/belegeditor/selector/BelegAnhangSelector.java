/*
 * Compound view holding a Beleg editor's attachment state: a URI string, an AttachmentType, the
 * pending BelegAction and the temporary camera file. setAttachment stores URI and type, then
 * updateViewFromAttachment derives icons, name fields and preview from hasAttachment and the
 * Beleg's lock flag. setBelegAction only changes the pending action and marks the editor modified.
 * Adding runs from the dialog through a permission request, a picker or a camera intent to the
 * editor's result callback, which calls setAttachment before setBelegAction. Showing decodes
 * images through loadBitmap and hands PDFs to viewPdf.
 */
package de.torletec.zep2.view.belegeditor.selector;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.rennedor.R;
import com.rennedor.databinding.ComponentImageSelectorBinding;

import de.torletec.zep2.db.model.Beleg;
import de.torletec.zep2.model.buchung.IBeleg;
import de.torletec.zep2.service.DownloadFileCacheService;
import de.torletec.zep2.view.ZepActivities;
import de.torletec.zep2.view.belegeditor.BelegEditorActivity;
import de.torletec.zep2.view.belegeditor.BelegEditorActivity.BelegAction;
import de.torletec.zep2.view.dialogs.AttachImageDialog;
import de.torletec.zep2.view.util.MessageBox;

import java.io.File;
import java.io.InputStream;

/**
 * Attachment of a Beleg: an image (camera or gallery) or a PDF, shown as a preview with its file
 * name. The section header button attaches or deletes; what the editor has to do with the file on
 * saving is kept as BelegAction. Requests: 100 gallery, 101 camera, 1100 camera permission; the
 * editor hands their results back to onPictureFromGalleryPicked, onPictureTaken and
 * dispatchTakePictureIntent.
 */
public class BelegAnhangSelector extends LinearLayout
{
	static final String TAG = "BelegAnhangSelector";
	/**
	 * Authority passed to FileProvider.getUriForFile, both for the camera output file and for
	 * local PDFs.
	 */
	static final String FILEPROVIDER = "com.rennedor.fileprovider";

	ComponentImageSelectorBinding mBinding;
	IBeleg mBeleg;
	/**
	 * Kept as a string; getAttachmentUri turns an empty or null value into a null Uri.
	 */
	String mAttachmentUri;
	/**
	 * Never null: setAttachment maps a null type to NONE.
	 */
	Beleg.AttachmentType mAttachmentType = Beleg.AttachmentType.NONE;
	/**
	 * setAttachment leaves this untouched, so each callback sets it right after storing the new
	 * attachment.
	 */
	BelegAction mBelegAction = BelegAction.NO_ACTION;
	/**
	 * Set by dispatchTakePictureIntent and read by onPictureTaken when the camera result arrives.
	 */
	File mPhotoFile;

	public BelegAnhangSelector(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(VERTICAL);
		// With attachToParent true the inflated layout is added to this LinearLayout, so no
		// further addView is needed.
		mBinding = ComponentImageSelectorBinding.inflate(LayoutInflater.from(context), this, true);
		// The header button toggles between delete and add depending on the current attachment;
		// updateViewFromAttachment switches its icon to match.
		mBinding.sectionAnhang.setLookupListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (hasAttachment()) onDeleteAttachment();
				else onAddAttachment();
			}
		});
		mBinding.imgPreview.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onShowAttachment();
			}
		});
		// Tapping the enlarged image hides it again; onShowAttachment is what makes it visible.
		mBinding.expandedImage.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mBinding.expandedImage.setVisibility(GONE);
			}
		});
	}

	/**
	 * Keeps the Beleg for downloading its ZEP PDF. A locked Beleg offers no attach or delete.
	 */
	public void initFrom(IBeleg beleg)
	{
		mBeleg = beleg;
		// The lock flag is read only inside updateViewFromAttachment, so the view is refreshed as
		// soon as the Beleg is known.
		updateViewFromAttachment();
	}

	public void setAttachment(String uri, Beleg.AttachmentType type)
	{
		setAttachment(uri, type, uri == null ? null : Uri.parse(uri).getLastPathSegment());
	}

	/**
	 * Sets what is shown; the BelegAction stays as it is.
	 */
	public void setAttachment(String uri, Beleg.AttachmentType type, String dateiname)
	{
		mAttachmentUri = uri;
		mAttachmentType = type == null ? Beleg.AttachmentType.NONE : type;
		// The name is set before the refresh, because updateViewFromAttachment copies getDateiname
		// into the read-only text.
		setFilename(dateiname);
		updateViewFromAttachment();
	}

	public Uri getAttachmentUri()
	{
		// Empty and null both give null, which loadBitmap and viewPdf treat as nothing to do.
		return TextUtils.isEmpty(mAttachmentUri) ? null : Uri.parse(mAttachmentUri);
	}

	public void setBelegAction(BelegAction action)
	{
		mBelegAction = action;
		// Only a real action marks the editor modified; setting NO_ACTION leaves the modified flag
		// as it was, and outside BelegEditorActivity nothing is marked.
		if (action != BelegAction.NO_ACTION && getContext() instanceof BelegEditorActivity)
		{
			((BelegEditorActivity) getContext()).setModified(true);
		}
	}

	public BelegAction getBelegAction()
	{
		return mBelegAction;
	}

	public void setFilename(String dateiname)
	{
		mBinding.edtDateiname.setText(dateiname);
	}

	/**
	 * @return the file name as edited, null when empty
	 */
	public String getDateiname()
	{
		// Surrounding spaces are dropped, so a name of only blanks also returns null.
		String name = mBinding.edtDateiname.getText().toString().trim();
		return TextUtils.isEmpty(name) ? null : name;
	}

	boolean hasAttachment()
	{
		// A ZEP_PDF counts without a URI because it is downloaded by the Beleg's number; IMAGE and
		// PDF need a non-empty URI, and NONE never counts.
		return mAttachmentType == Beleg.AttachmentType.ZEP_PDF
				|| ((mAttachmentType == Beleg.AttachmentType.IMAGE || mAttachmentType == Beleg.AttachmentType.PDF)
				&& !TextUtils.isEmpty(mAttachmentUri));
	}

	public void updateViewFromAttachment()
	{
		boolean has = hasAttachment();
		// Before initFrom the Beleg is null and is treated as unlocked.
		boolean locked = mBeleg != null && mBeleg.isGesperrt();
		if (has) mBinding.sectionAnhang.showDeleteIcon();
		else mBinding.sectionAnhang.showAttachIcon();
		mBinding.sectionAnhang.showLookupButton(!locked);

		// A locked Beleg shows its file name read-only.
		mBinding.txtDateiname.setText(getDateiname());
		// With an attachment exactly one name view is visible: the plain text on a locked Beleg,
		// the edit field otherwise; without one both are gone.
		mBinding.txtDateiname.setVisibility(has && locked ? VISIBLE : GONE);
		mBinding.edtDateiname.setVisibility(has && !locked ? VISIBLE : GONE);
		mBinding.imgPreview.setVisibility(has ? VISIBLE : GONE);
		// Each refresh closes the enlarged image, so a replaced or deleted attachment is not left
		// showing full size.
		mBinding.expandedImage.setVisibility(GONE);
		if (!has) return;

		// The preview decodes at most 400 pixels on the longer side; PDFs, ZEP PDFs and images
		// that fail to decode get the generic agenda icon.
		Bitmap bitmap = mAttachmentType == Beleg.AttachmentType.IMAGE ? loadBitmap(getAttachmentUri(), 400) : null;
		if (bitmap != null) mBinding.imgPreview.setImageBitmap(bitmap);
		else mBinding.imgPreview.setImageResource(android.R.drawable.ic_menu_agenda);
	}

	void onAddAttachment()
	{
		// The cast requires the view to live in an Activity, which the permission request and
		// startForResult rely on too.
		AttachImageDialog dialog = new AttachImageDialog((Activity) getContext());
		dialog.setChoosePictureListener(new AttachImageDialog.ChoosePictureListener()
		{
			@Override
			public void choosePicture(AttachImageDialog.PictureType type)
			{
				if (type == AttachImageDialog.PictureType.CAMERA)
				{
					Activity activity = (Activity) getContext();
					// Below API 23 the install-time permission is enough, so the camera starts at
					// once; otherwise this flow ends at the request.
					if (Build.VERSION.SDK_INT >= 23
							&& activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
					{
						activity.requestPermissions(new String[] { Manifest.permission.CAMERA }, 1100);
					}
					else
					{
						dispatchTakePictureIntent();
					}
				}
				else if (type == AttachImageDialog.PictureType.GALLERY)
				{
					// Any picker app may answer with a content URI, which reaches
					// onPictureFromGalleryPicked.
					Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
					intent.setType("image/*");
					startForResult(intent, ZepActivities.ACTIVITY_PICK_PICTURE);
				}
			}
		});
		dialog.show();
	}

	void onDeleteAttachment()
	{
		// Nothing changes until the user confirms; any other button leaves attachment and action
		// as they were.
		MessageBox.yesNo(getContext(), getContext().getString(R.string.titleAlertConfirm),
				getContext().getString(R.string.msgAreYouSure), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						if (which == DialogInterface.BUTTON_POSITIVE)
						{
							// Clearing first switches the view back to the attach icon; the delete
							// action is then recorded for the editor.
							setAttachment(null, Beleg.AttachmentType.NONE);
							setBelegAction(BelegAction.DELETE_BELEG_ANHANG);
						}
					}
				});
	}

	/**
	 * The camera writes into a new file in the app's files directory, handed over through the
	 * FileProvider.
	 */
	public void dispatchTakePictureIntent()
	{
		// The current time in milliseconds names the file, e.g. 1234567890123.jpg, so successive
		// photos do not overwrite each other.
		mPhotoFile = new File(getContext().getFilesDir(), System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try
		{
			// The camera app gets a content URI and the grant flags let it write there; an
			// IllegalArgumentException from FileProvider is only logged, and no camera starts.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(), FILEPROVIDER, mPhotoFile));
			intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			startForResult(intent, ZepActivities.ACTIVITY_TAKE_PICTURE);
		}
		catch (IllegalArgumentException e)
		{
			Log.e(TAG, e.getMessage(), e);
		}
	}

	public void onPictureTaken(Intent data)
	{
		// An empty or missing file means the camera wrote nothing, so the old attachment and
		// action stay; the intent data is ignored because the photo went to mPhotoFile.
		if (mPhotoFile != null && mPhotoFile.length() > 0)
		{
			// The stored URI uses the file scheme, which ContentResolver.openInputStream in
			// loadBitmap can read; the file's own name becomes the shown name.
			setAttachment(Uri.fromFile(mPhotoFile).toString(), Beleg.AttachmentType.IMAGE, mPhotoFile.getName());
			setBelegAction(BelegAction.UPDATE_BELEG_ANHANG);
		}
	}

	/**
	 * The editor copies the picked picture into its own file on saving.
	 */
	public void onPictureFromGalleryPicked(Intent data)
	{
		if (data != null && data.getData() != null)
		{
			// Instead of the content URI's last segment, a timestamp name such as
			// 1234567890123.jpg is offered.
			setAttachment(data.getData().toString(), Beleg.AttachmentType.IMAGE, System.currentTimeMillis() + ".jpg");
			setBelegAction(BelegAction.ADD_IMAGE_ANHANG);
		}
	}

	/**
	 * An image is shown enlarged; a PDF opens in a viewer app, the ZEP PDF after its download.
	 */
	void onShowAttachment()
	{
		switch (mAttachmentType)
		{
			case IMAGE:
				// The enlarged view allows up to 1600 pixels on the longer side; if decoding fails
				// nothing is shown.
				Bitmap bitmap = loadBitmap(getAttachmentUri(), 1600);
				if (bitmap != null)
				{
					mBinding.expandedImage.setImageBitmap(bitmap);
					mBinding.expandedImage.setVisibility(VISIBLE);
				}
				break;
			case PDF:
				viewPdf(getAttachmentUri());
				break;
			case ZEP_PDF:
				// Without a Beleg there is no number to download by, so the tap does nothing.
				if (mBeleg == null) break;
				// On success the returned URI string goes through viewPdf, which also converts a
				// file URI; on failure only a toast appears.
				DownloadFileCacheService.get().getAttachmentForBeleg(mBeleg.getBoNr(),
						new DownloadFileCacheService.OnFileDownloadedListener()
						{
							@Override
							public void onDownloadSucceeded(String uri)
							{
								viewPdf(Uri.parse(uri));
							}

							@Override
							public void onDownloadFailed()
							{
								Toast.makeText(getContext(), R.string.msgDownloadFailed, Toast.LENGTH_SHORT).show();
							}
						});
				break;
			default:
				break;
		}
	}

	void viewPdf(Uri uri)
	{
		if (uri == null) return;
		try
		{
			// A file URI is converted to a FileProvider content URI so the read grant below covers
			// it; content URIs pass unchanged.
			if ("file".equals(uri.getScheme()))
			{
				uri = FileProvider.getUriForFile(getContext(), FILEPROVIDER, new File(uri.getPath()));
			}
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(uri, "application/pdf");
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			getContext().startActivity(intent);
		}
		catch (IllegalArgumentException | ActivityNotFoundException e)
		{
			// A file outside the provider's paths and a missing viewer app both end in the same
			// toast.
			Toast.makeText(getContext(), R.string.msgKeinPdfViewer, Toast.LENGTH_SHORT).show();
		}
	}

	void startForResult(Intent intent, int requestCode)
	{
		// The result goes to the hosting activity's onActivityResult, not to this view; a missing
		// handler app is only logged.
		try
		{
			((Activity) getContext()).startActivityForResult(intent, requestCode);
		}
		catch (ActivityNotFoundException e)
		{
			Log.e(TAG, e.getMessage(), e);
		}
	}

	/**
	 * Decodes the image scaled down by powers of two until its longer side fits maxSize.
	 */
	Bitmap loadBitmap(Uri uri, int maxSize)
	{
		if (uri == null) return null;
		try
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only the dimensions, so no pixel memory is allocated for the
			// full image.
			options.inJustDecodeBounds = true;
			InputStream in = getContext().getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			options.inSampleSize = 1;
			// E.g. a 4000 by 3000 photo with maxSize 400 steps through 4000, 2000, 1000, 500, 250
			// and ends at inSampleSize 16; with 1600 it stops at 4, giving 1000. Unreadable bounds
			// are -1, ending the loop at 1.
			while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSize)
			{
				options.inSampleSize *= 2;
			}
			// Full decode with the chosen sample size; the stream is opened again because the
			// bounds pass consumed it.
			options.inJustDecodeBounds = false;
			in = getContext().getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			return bitmap;
		}
		catch (Exception e)
		{
			// Any exception while opening, decoding or closing is logged and turned into null,
			// which callers treat as no image.
			Log.e(TAG, "loadBitmap " + uri, e);
			return null;
		}
	}
}
