/*
 * Driver registration screen: it fetches car types on start, lets the user pick a type, fill in
 * personal and licence plate details and choose an avatar from the camera or gallery, then submits
 * everything as one multipart form through the presenter. Car type replies fill parallel name and
 * id arrays that back a single-choice dialog, and the chosen id is kept in idType. The avatar flow
 * checks permissions, opens a chooser dialog, and onActivityResult resolves the returned image to
 * a file path in mFilePath. Submitting requires that path and all required fields; a successful
 * registration shows a dialog whose click closes the screen.
 */
package com.solvidex.godixedriver.module.main.register.view;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solvidex.godixedriver.R;
import com.solvidex.godixedriver.data.models.CarType;
import com.solvidex.godixedriver.module.base.AppConstants;
import com.solvidex.godixedriver.module.base.BaseActivity;
import com.solvidex.godixedriver.module.main.register.RegisterGeneral;
import com.solvidex.godixedriver.module.main.register.presenter.RegisterPresenterImpl;
import com.solvidex.godixedriver.utils.component.ImageFilePath;
import com.solvidex.godixedriver.utils.component.ImageLoader;
import com.solvidex.godixedriver.utils.message_dialog.DialogResultItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RegisterActivity extends BaseActivity implements RegisterGeneral.RegisterView, View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etCarType)
    EditText etCarType;
    @BindView(R.id.etFullName)
    EditText etFullName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etIdUser)
    EditText etIdUser;
    @BindView(R.id.etCodeIntro)
    EditText etCodeIntro;
    @BindView(R.id.tvRegister)
    TextView tvRegister;
    @BindView(R.id.etLicensePlatesProvince)
    EditText etLicensePlatesProvince;
    @BindView(R.id.etLicensePlatesDistrict)
    EditText etLicensePlatesDistrict;
    @BindView(R.id.etLicensePlatesNumber)
    EditText etLicensePlatesNumber;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.civUser)
    CircleImageView civUser;
    @BindView(R.id.tvChooseAvatar)
    TextView tvChooseAvatar;

    /**
     * Parallel lists: index i of nameList and idList describe the same car type, in the order the
     * reply listed them.
     */
    private ArrayList<String> nameList = new ArrayList<>();
    private ArrayList<Integer> idList = new ArrayList<>();
    private RegisterGeneral.RegisterPresenter registerPresenter;
    /**
     * selectedCarTypeIndex is the preselected row in the car type dialog. Its default of 0 matches
     * idType, which is set to the first fetched type.
     */
    private Integer selectedCarTypeIndex = 0;
    private Integer idType = 0;
    /**
     * Array forms of the two lists handed to the car type dialog; nameStringList stays null until
     * the first car type reply arrives, which onClick uses to decide whether to refetch.
     */
    private String[] nameStringList;
    private int[] idIntList;
    /**
     * Recreated on every register tap so parts from an earlier attempt are not carried over.
     */
    private MultipartBody.Builder builder;

    /**
     * Requested together whenever camera or read-storage permission is missing.
     */
    private static final String[] PERMISSIONS_LIST = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Local path of the chosen avatar; the empty string means none was chosen, and the register
     * tap refuses to submit in that case.
     */
    private String mFilePath = "";
    /**
     * Request code for the permission prompt. The image pickers use GALLERY_INTENT and
     * CAMERA_INTENT.
     */
    private static final int REQUEST_CODE = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void setControl() {
        // The toolbar's own title is cleared and the screen title is shown in tvTitle instead; the
        // home button is enabled as an up arrow.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvTitle.setText(getResources().getString(R.string.register));
    }

    @Override
    protected void setEvent() {
        etCarType.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        civUser.setOnClickListener(this);
        tvChooseAvatar.setOnClickListener(this);
        // District letters are forced to upper case as they are typed.
        etLicensePlatesDistrict.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        etLicensePlatesProvince.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Focus jumps to the district field once the province field holds two characters,
                // e.g. after typing 2 and then 9 the text is 29 and the cursor moves on.
                if (etLicensePlatesProvince.getText().toString().length() == 2) {
                    etLicensePlatesDistrict.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etLicensePlatesDistrict.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Likewise, two characters in the district field move focus to the plate number
                // field.
                if (etLicensePlatesDistrict.getText().toString().length() == 2) {
                    etLicensePlatesNumber.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initPresenter() {
        // The car type fetch starts as soon as the presenter exists; until its reply arrives,
        // tapping the type field refetches instead of opening the dialog.
        registerPresenter = new RegisterPresenterImpl(this);
        registerPresenter.getListCarType();
    }

    @Override
    public void onClickDialog(DialogResultItem dialogResultItem) {
        // 542 is the id passed by registerSuccess; clicking that dialog dismisses it and finishes
        // the activity, and every click, this one included, is still passed to the base class.
        if (dialogResultItem.getDialogId() == 542) {
            mMessageDialogManger.onDimiss();
            finish();
        }
        super.onClickDialog(dialogResultItem);
    }

    @Override
    public void showListCarType(List<CarType> list) {
        // The lists are refilled, so a second reply (a tap before the first fetch came back) does
        // not double the entries.
        nameList.clear();
        idList.clear();
        // Copies names and ids in the same order, so row i of the dialog maps to id i.
        for (int i = 0; i < list.size(); i++) {
            nameList.add(list.get(i).getName());
            idList.add(list.get(i).getId());
        }
        // The first type becomes the default selection, matching selectedCarTypeIndex 0; this
        // needs at least one entry, since get(0) on an empty list throws
        // IndexOutOfBoundsException.
        idType = idList.get(0);
        nameStringList = new String[nameList.size()];
        nameStringList = nameList.toArray(nameStringList);
        idIntList = buildIntArray(idList);
    }

    /**
     * Unboxes each Integer into a primitive array of the same length and order, e.g. [3, 5]
     * becomes int[]{3, 5}, since the dialog's itemsIds takes an int[].
     */
    private int[] buildIntArray(ArrayList<Integer> integers) {
        int[] ints = new int[integers.size()];
        int i = 0;
        for (Integer ig : integers) {
            ints[i++] = ig;
        }
        return ints;
    }

    @Override
    public void noData() {

    }

    @Override
    public void registerSuccess() {
        showDialogSuccess(542, getResources().getString(R.string.send_register_success));
    }

    @Override
    public void registerFail() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.etCarType:
                // A null array means no car type reply has arrived yet, so the tap triggers a new
                // fetch instead of opening an empty dialog.
                if (nameStringList != null) {
                    new MaterialDialog.Builder(this)
                            .title(R.string.choose_car_type)
                            .items(nameStringList)
                            .itemsIds(idIntList)
                            .itemsCallbackSingleChoice(selectedCarTypeIndex, new MaterialDialog.ListCallbackSingleChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                    selectedCarTypeIndex = which;
                                    // idType comes from the item view's id, not from the row
                                    // index. selectedCarTypeIndex keeps the index so the dialog
                                    // reopens on the same row.
                                    idType = itemView.getId();
                                    etCarType.setText(text);
                                    // Returning true lets the dialog accept the selection.
                                    return true;
                                }
                            })
                            .show();
                } else {
                    registerPresenter.getListCarType();
                }
                break;

            case R.id.tvRegister:
                builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                // All fields are trimmed, so input of only spaces counts as empty in the checks
                // below.
                String name = etFullName.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                String email = etEmail.getText().toString().trim();
                String id_card = etIdUser.getText().toString().trim();
                String code = etCodeIntro.getText().toString().trim();
                String province = etLicensePlatesProvince.getText().toString().trim();
                String district = etLicensePlatesDistrict.getText().toString().trim();
                String number = etLicensePlatesNumber.getText().toString().trim();
                String pass = etPassword.getText().toString().trim();

                // Password, name, phone, id card, the three plate fields and an avatar path are
                // required; email and the reference code are optional and only sent when
                // non-empty.
                if (pass.length() > 0 && name.length() > 0 && phone.length() > 0
                        && id_card.length() > 0 && province.length() > 0 && district.length() > 0 && number.length() > 0 && mFilePath.length() > 0) {
                    builder.addFormDataPart("password", pass);
                    builder.addFormDataPart("name", name);
                    builder.addFormDataPart("phone", phone);
                    if (email.length() > 0) builder.addFormDataPart("email", email);
                    builder.addFormDataPart("id_card", id_card);
                    if (code.length() > 0) builder.addFormDataPart("reference_code", code);
                    // idType is sent as text; it is 0 if no car type reply has arrived, otherwise
                    // the first type or the dialog choice.
                    builder.addFormDataPart("car_type_id", String.valueOf(idType));
                    builder.addFormDataPart("license_plates_province", province);
                    builder.addFormDataPart("license_plates_district", district);
                    builder.addFormDataPart("license_plates_number", number);

                    File mFile = new File(mFilePath);
                    if (mFilePath.trim().length() != 0) {//check file not is empty;
                        // The avatar is attached as a file part named avatar, using the file's own
                        // name.
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), mFile);
                        MultipartBody.Part image = MultipartBody.Part.createFormData("avatar", mFile.getName(), requestFile);
                        builder.addPart(image);
                    }

                    registerPresenter.register(builder.build());
                } else {
                    // A missing avatar is reported first: with no avatar and an empty phone the
                    // user sees only the avatar message, and the generic empty-field message
                    // appears once an avatar is set.
                    if (mFilePath.length() == 0) {
                        showDialogError(541, getResources().getString(R.string.empty_avatar));
                    } else {
                        showDialogError(541, getResources().getString(R.string.error_empty));
                    }
                }
                break;

            case R.id.tvChooseAvatar:
            case R.id.civUser:
                // Both avatar views open the camera or gallery chooser, but only when permissions
                // are already granted; otherwise this tap just triggers the permission request.
                if (verifyPermission()) selectImage();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both pickers return through here; on success the image is previewed in civUser and its
        // URI resolved to a file path for the upload.
        super.onActivityResult(requestCode, resultCode, data);
        //choose from gallery
        if (requestCode == AppConstants.GALLERY_INTENT) {
            if (resultCode == Activity.RESULT_OK) {
                if (data.getData() != null) {
                    try {
                        Uri result = data.getData();
                        ImageLoader.getInstance().loadImageAvatar(this, result.toString(), civUser);
                        mFilePath = ImageFilePath.getPath(getApplicationContext(), result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (requestCode == AppConstants.CAMERA_INTENT) {
            if (resultCode == Activity.RESULT_OK) {
                if (data.getData() != null) {
                    if (!Objects.equals(getRealPathFromURI(data.getData()), "")) {
                        Uri result = data.getData();
                        ImageLoader.getInstance().loadImageAvatar(this, result.toString(), civUser);
                        mFilePath = ImageFilePath.getPath(getApplicationContext(), result);
                    } else {
                        Uri result = data.getData();
                        ImageLoader.getInstance().loadImageAvatar(this, result.toString(), civUser);
                        mFilePath = ImageFilePath.getPath(getApplicationContext(), result);
                    }
                } else {
                    // Without a URI, the small bitmap in the result's data extra is saved to the
                    // media store to obtain one, and is then handled like the other results.
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    Uri result = getImageUri(getApplicationContext(), bitmap);
                    ImageLoader.getInstance().loadImageAvatar(this, result.toString(), civUser);
                    mFilePath = ImageFilePath.getPath(getApplicationContext(), result);
                }
            }
        }
    }


    private String getRealPathFromURI(Uri contentUri) {
        // Returns the empty string when the query throws; with no cursor it falls back to the
        // URI's own path, otherwise it reads the DATA column of the first row.
        String path = "";
        try {
            Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
            if (cursor == null) {
                path = contentUri.getPath();
            } else {
                try {
                    cursor.moveToFirst();
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    path = cursor.getString(index);
                } finally {
                    // Closed in finally so the cursor is released even when reading the column
                    // throws.
                    cursor.close();
                }
            }
        } catch (Exception e) {
        }
        return path;
    }

    private Uri getImageUri(Context inContext, Bitmap inImage) {
        // Inserts the bitmap into the media store under the title AvatarUser and parses the
        // returned URI string.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "AvatarUser", null);
        return Uri.parse(path);
    }

    private void selectImage() {
        final CharSequence[] values = {
                getResources().getString(R.string.sign_up_camera),
                getResources().getString(R.string.sign_up_libary_image),
                getResources().getString(R.string.sign_up_cancel)
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(RegisterActivity.this);
        builder.setTitle(getResources().getString(R.string.sign_up_choice));
        builder.setItems(values, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The chosen row is identified by comparing its text with the resource strings;
                // the cancel row matches neither, so the dialog simply closes.
                if (values[which].equals(getResources().getString(R.string.sign_up_camera))) {
                    openCamera();
                } else if (values[which].equals(getResources().getString(R.string.sign_up_libary_image))) {
                    openGallery();
                }
            }
        });

        builder.show();

    }

    private void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.select_image)), AppConstants.GALLERY_INTENT);
    }

    private void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The capture intent is started only if some app can handle it; otherwise the tap does
        // nothing.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, AppConstants.CAMERA_INTENT);
        }
    }

    private boolean verifyPermission() {
        int permissionCamera = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int permissionStorage = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        // If camera or read-storage permission is missing, all three permissions are requested and
        // false is returned, so the image chooser opens only on a later tap once both are granted.
        if (permissionCamera != PackageManager.PERMISSION_GRANTED || permissionStorage != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_LIST, REQUEST_CODE);
            return false;
        }
        return true;
    }
}
