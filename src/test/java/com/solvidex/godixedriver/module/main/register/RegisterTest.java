/*
 * Tests driver registration. The form is used once the car-type loading ends, and the avatar comes
 * from a file Uri, from a document-provider Uri or from a camera thumbnail. The register button
 * posts the form, which the server logs as a single line. The tests check that line's fields and
 * its avatar file part, along with the dialogs for success, a missing avatar, an empty field and a
 * phone already in use. PhotoPicker is registered under the media documents authority so that a
 * content Uri with no file behind it can still be read.
 */
package com.solvidex.godixedriver.module.main.register;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solvidex.godixedriver.AppTestBase;
import com.solvidex.godixedriver.R;
import com.solvidex.godixedriver.module.base.AppConstants;
import com.solvidex.godixedriver.module.main.register.view.RegisterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends AppTestBase {
    /**
     * Bytes written as the photo. The tests compare the uploaded size against their length.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    /**
     * Each test gets a fresh folder. photo() can run only once per test, because newFile fails
     * when the name already exists.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private RegisterActivity openForm() {
        RegisterActivity register = launch(RegisterActivity.class);
        // DIALOG_LOADING is a static flag. Waiting for false means the car-type request has ended
        // before the form is used.
        waitUntil("car types", () -> !AppConstants.DIALOG_LOADING);
        return register;
    }

    private void fill(RegisterActivity register, String name, String phone) {
        int[] ids = {R.id.etFullName, R.id.etPhone, R.id.etIdUser, R.id.etLicensePlatesProvince,
                R.id.etLicensePlatesDistrict, R.id.etLicensePlatesNumber, R.id.etPassword};
        // The district is typed in lower case, while the first test expects "A" in the sent form,
        // so the form upper-cases it before sending.
        String[] values = {name, phone, "001122334455", "29", "a", "12345", "secret9"};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) register.findViewById(ids[i])).setText(values[i]);
        }
    }

    private File photo() throws Exception {
        File image = temp.newFile("me.png");
        Files.write(image.toPath(), PNG);
        return image;
    }

    private void chooseAvatarFromGallery(RegisterActivity register, Uri picked) {
        register.findViewById(R.id.civUser).performClick();
        // Item 1 is the gallery and item 0 the camera. The chooser wraps the GET_CONTENT intent in
        // EXTRA_INTENT, and the picked Uri comes back as the result's data.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        Intent chooser = shadowOf(register).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(register).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
    }

    private void send(RegisterActivity register, int expectedMessage) {
        register.findViewById(R.id.tvRegister).performClick();
        waitForDialog(expectedMessage);
    }

    private String sentForm() {
        // get() throws if no register line was logged, which fails the test with no form to
        // inspect.
        return server.received().stream().filter(l -> l.startsWith("HTTP POST /api/register-driver")).findFirst().get();
    }

    /** Plays the system's photo picker: a documents provider that names the photo but no file behind it. */
    public static class PhotoPicker extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance; the test sets the file before
         * registering it.
         */
        static File photo;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.newRow().add(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_42.png");
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void newDriverRegistersWithCarTypeAndAvatarThenLogsIn() throws Exception {
        RegisterActivity register = openForm();
        register.findViewById(R.id.etCarType).performClick();
        MaterialDialog types = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The items come from the server's car types in order, so index 1, "Car 7 seats", is sent
        // as car_type_id=2.
        assertEquals("[Car 4 seats, Car 7 seats]", types.getItems().toString());
        // Idling lays out the dialog's list, so child 1 exists before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        types.getRecyclerView().getChildAt(1).performClick();
        assertEquals("Car 7 seats", text(register, R.id.etCarType));
        chooseAvatarFromGallery(register, Uri.fromFile(photo()));
        fill(register, "New Driver", "0913000001");

        send(register, R.string.send_register_success);
        String sent = sentForm();
        // The sent line is the failure message. endsWith also requires the avatar to be the last
        // part of the form.
        assertTrue(sent, sent.contains("name=New Driver") && sent.contains("phone=0913000001")
                && sent.contains("car_type_id=2") && sent.contains("license_plates_district=A")
                && sent.endsWith("avatar=<file me.png, " + PNG.length + " bytes>"));
        // The positive button on the success dialog closes the form, and a login with the same
        // phone and password proves the account exists.
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(register.isFinishing());
        assertTrue(call("POST", "driver/login", null, "phone", "0913000001", "password", "secret9")
                .get("success").getAsBoolean());
    }

    @Test
    public void missingAvatarEmptyFieldAndTakenPhoneShowTheirErrors() throws Exception {
        // The phone is taken in advance, so the last send must fail with phone_exist.
        registerDriver("0913000002", "secret1");
        RegisterActivity register = openForm();
        fill(register, "Other Driver", "0913000002");
        send(register, R.string.empty_avatar);
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);

        chooseAvatarFromGallery(register, Uri.fromFile(photo()));
        // A name made only of a space counts as empty.
        fill(register, " ", "0913000002");
        send(register, R.string.error_empty);
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Counted before the valid form is sent, so the phone_exist request is not included.
        assertEquals(1, lines("HTTP POST /api/register-driver"));

        fill(register, "Other Driver", "0913000002");
        send(register, R.string.phone_exist);
    }

    @Test
    public void cameraThumbnailBecomesTheAvatar() throws Exception {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        // Adds an activity for the capture intent, so resolving it finds a camera app.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        RegisterActivity register = openForm();
        register.findViewById(R.id.civUser).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        Intent capture = shadowOf(register).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Bitmap thumbnail = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The camera's result carries only a thumbnail Bitmap in "data". The app stores it as an
        // AvatarUser jpg, whose size must be above zero.
        shadowOf(register).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        fill(register, "Camera Driver", "0913000003");

        send(register, R.string.send_register_success);
        String sent = sentForm();
        // matches needs the whole line, so the leading .* covers the request prefix and [^,]*
        // allows any suffix on the file name.
        assertTrue(sent, sent.matches(".*phone=0913000003.* avatar=<file AvatarUser[^,]*\\.jpg, [1-9][0-9]* bytes>"));
    }

    @Test
    public void photoFromTheDocumentPickerIsCopiedAndSent() throws Exception {
        PhotoPicker.photo = photo();
        // The provider is registered under the Uri's authority so the resolver reaches it. The
        // upload is named IMG_42.png from the cursor and has the photo's size.
        Robolectric.setupContentProvider(PhotoPicker.class, "com.android.providers.media.documents");
        RegisterActivity register = openForm();
        chooseAvatarFromGallery(register, Uri.parse("content://com.android.providers.media.documents/document/image%3A42"));
        fill(register, "Picker Driver", "0913000004");

        send(register, R.string.send_register_success);
        String sent = sentForm();
        assertTrue(sent, sent.contains("phone=0913000004") && sent.endsWith("avatar=<file IMG_42.png, " + PNG.length + " bytes>"));
    }
}
