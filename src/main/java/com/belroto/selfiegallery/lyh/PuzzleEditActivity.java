/*
 * Builds a collage from image paths passed in the launching extras, lets the user adjust it and
 * writes it out as a JPEG. onCreate picks a grid or free layout from layoutType and pieceCount,
 * loads each path through Glide and pads missing pieces with an asset placeholder. The four piece
 * buttons stay disabled until a piece is selected; the line and radian buttons disable them again
 * and point the shared RotationRuler at line size or piece radian through editMode. The replace
 * button opens ImagePicker, whose result arrives in onActivityResult, and saveAndExport renders
 * the view to outputFile for save, share, or save-and-leave from the back dialog.
 */
package com.belroto.selfiegallery.lyh;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.esafirm.imagepicker.model.Image;
import com.google.android.material.snackbar.Snackbar;
import com.belroto.selfiegallery.widget.RotationRuler;
import com.xiaopo.flying.puzzle.SquarePuzzleView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import unnamed.AppSettings;
import unnamed.TwoPieceGridLayout;
import unnamed.BaseActivity;
import unnamed.BitmapRequestListener;
import unnamed.TwoPieceFreeLayout;
import unnamed.DegreeScrollListener;
import unnamed.ImagePicker;
import unnamed.LayoutItem;
import unnamed.EightPieceFreeLayout;
import unnamed.FivePieceFreeLayout;
import unnamed.PuzzlePieceListener;
import unnamed.FourPieceFreeLayout;
import unnamed.NinePieceFreeLayout;
import unnamed.StringConstants;
import unnamed.Utils;
import unnamed.OnePieceGridLayout;
import unnamed.OnePieceFreeLayout;
import unnamed.SevenPieceFreeLayout;
import unnamed.SixPieceFreeLayout;
import unnamed.ThreePieceGridLayout;
import unnamed.ThreePieceFreeLayout;

public class PuzzleEditActivity extends BaseActivity {

    // <editor-fold defaultstate="collapsed" desc="Views">

    public SquarePuzzleView    puzzleView;
    public RotationRuler       rotationRuler;

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Data">

    // 0 : line size; 1 : radian


    public int     editMode;
    /**
     * 0 selects grid layouts (one to three pieces); any other value selects free layouts (one to
     * nine pieces).
     */
    public int     layoutType;
    /**
     * Number of pieces wanted; slots from imagePaths.size() up to this count get the placeholder.
     */
    public int     pieceCount;
    /**
     * Passed unchanged to whichever layout constructor onCreate picks.
     */
    public int     padding;

    /**
     * Built on the first back press and reused afterwards.
     */
    public AlertDialog     exitDialog;

    public LayoutItem puzzleLayout;

    /**
     * Created once in onCreate, so every save from this screen writes the same File.
     */
    public File    outputFile;

    /**
     * May be null if the extra is absent; the loading block in onCreate then throws, the throw is
     * swallowed and no placeholders are added.
     */
    public List<String> imagePaths;

    /**
     * Decoded from the asset on first need and reused for every empty piece.
     */
    public Bitmap  placeholderBitmap;

    // </editor-fold>

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        outputFile = Utils.createOutputFile(context, StringConstants.OUTPUT_NAME);

        // Missing extras default to 0, which means a grid layout and, through the default branches
        // below, a single piece.
        layoutType = extras.getInt(StringConstants.layoutTypeKey, 0);
        pieceCount = extras.getInt(StringConstants.pieceCountKey, 0);
        padding = extras.getInt(StringConstants.paddingKey, 0);
        imagePaths = extras.getStringArrayList(StringConstants.imagePathsKey);

        // Counts outside the supported range fall back to one piece: layoutType 0 with pieceCount
        // 5 gives OnePieceGridLayout, and layoutType 1 with 12 gives OnePieceFreeLayout.
        if (layoutType == 0) {
            switch (pieceCount) {
                case 1:
                    puzzleLayout = new OnePieceGridLayout(padding);
                    break;
                case 2:
                    puzzleLayout = new TwoPieceGridLayout(padding);
                    break;
                case 3:
                    puzzleLayout = new ThreePieceGridLayout(padding);
                    break;
                default:
                    puzzleLayout = new OnePieceGridLayout(padding);
                    break;
            }
        } else {
            switch (pieceCount) {
                case 1:
                    puzzleLayout = new OnePieceFreeLayout(padding);
                    break;
                case 2:
                    puzzleLayout = new TwoPieceFreeLayout(padding);
                    break;
                case 3:
                    puzzleLayout = new ThreePieceFreeLayout(padding);
                    break;
                case 4:
                    puzzleLayout = new FourPieceFreeLayout(padding);
                    break;
                case 5:
                    puzzleLayout = new FivePieceFreeLayout(padding);
                    break;
                case 6:
                    puzzleLayout = new SixPieceFreeLayout(padding);
                    break;
                case 7:
                    puzzleLayout = new SevenPieceFreeLayout(padding);
                    break;
                case 8:
                    puzzleLayout = new EightPieceFreeLayout(padding);
                    break;
                case 9:
                    puzzleLayout = new NinePieceFreeLayout(padding);
                    break;
                default:
                    puzzleLayout = new OnePieceFreeLayout(padding);
                    break;
            }
        }

        puzzleView.setPuzzleLayout(puzzleLayout);
        puzzleView.setTouchEnable(true);

        // Selecting any piece enables the replace, rotate and flip buttons that start disabled.
        puzzleView.setOnPieceSelectedListener((puzzlePiece, position) -> setControlsEnabled(true));

        rotationRuler.setScrollingListener(new DegreeScrollListener() {
            @Override
            public void onScroll(int degree) {
                // The ruler value is clamped at zero, so a reading of -5 is applied as 0; editMode
                // values other than 0 and 1 make the scroll do nothing.
                if (degree <= 0) {
                    degree = 0;
                }

                switch (editMode) {
                    case 0:
                        puzzleView.setLineSize(degree);
                        break;
                    case 1:
                        puzzleView.setPieceRadian(degree);
                        break;
                }
            }
        });

        try {
            for (String path : imagePaths) {
                // Each image is requested as a square bitmap with a side equal to the screen
                // width; submit loads it asynchronously and hands the result to
                // PuzzlePieceListener.
                Glide.with(context).asBitmap().load(new File(path))
                        .addListener(new PuzzlePieceListener(this))
                        .submit(displayMetrics.widthPixels, displayMetrics.widthPixels);
            }
            // fill the remaining pieces with the placeholder image
            for (int num = imagePaths.size(); num < pieceCount; num++) {
                // With two paths and pieceCount 4 this adds two placeholders; if the paths
                // outnumber pieceCount it adds none.
                if (placeholderBitmap == null) {
                    // try-with-resources closes the asset stream; a failed open or decode drops to
                    // the outer catch, which skips the remaining placeholders.
                    try (InputStream in = getAssets().open("kbl_zywjcgud.png")) {
                        placeholderBitmap = BitmapFactory.decodeStream(in);
                    }
                }
                puzzleView.addPiece(placeholderBitmap);
            }
        } catch (Exception ignored) {
        }

        // Runs even when the loading block failed, so the piece buttons start disabled;
        // afterCreate is called last.
        setControlsEnabled(false);
        afterCreate();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Only results that ImagePicker recognises are handled, and of the picked images only
            // the first is used.
            if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
                List<Image> list = ImagePicker.getImages(data);
                Image image = null;

                if (list != null  && !list.isEmpty()) {
                    image = list.get(0);
                }

                if (image != null) {
                    // The chosen image is loaded as a square with a side of half the screen width
                    // and passed to puzzleView.replace; returning false lets Glide go on
                    // delivering the bitmap to its target as usual.
                    Glide.with(context).asBitmap().load(new File(image.getPath()))
                            .addListener(new BitmapRequestListener() {
                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    puzzleView.replace(resource);
                                    super.onResourceReady(resource, model, target, dataSource, isFirstResource);
                                    return false;
                                }
                            })
                            .submit(displayMetrics.widthPixels / 2, displayMetrics.widthPixels / 2);
                }
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public int getLayoutId() {
        return com.rulai.hesang.selfie.gallery.R.layout.i_sbb;
    }

    @Override
    public int[] getClickableIds() {
        return new int[]{
                com.rulai.hesang.selfie.gallery.R.id.previous,
                com.rulai.hesang.selfie.gallery.R.id.save,
                com.rulai.hesang.selfie.gallery.R.id.share,
                com.rulai.hesang.selfie.gallery.R.id.hr_noft,
                com.rulai.hesang.selfie.gallery.R.id.fvc_lxssfjsx,
                com.rulai.hesang.selfie.gallery.R.id.hus_trro,
                com.rulai.hesang.selfie.gallery.R.id.x_kla,
                com.rulai.hesang.selfie.gallery.R.id.yzw_aurkueb,
                com.rulai.hesang.selfie.gallery.R.id.wmh_kdrio
        };
    }

    @Override
    public void initViews() {
        puzzleView = (SquarePuzzleView) findViewById(com.rulai.hesang.selfie.gallery.R.id.ce_edpas);
        rotationRuler = (RotationRuler) findViewById(com.rulai.hesang.selfie.gallery.R.id.s_vv);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.rulai.hesang.selfie.gallery.R.id.save:
                saveAndExport(false, false);
                break;
            case com.rulai.hesang.selfie.gallery.R.id.share:
                saveAndExport(true, false);
                break;
            case com.rulai.hesang.selfie.gallery.R.id.previous:
                onBackPressed();
                break;

            case com.rulai.hesang.selfie.gallery.R.id.fvc_lxssfjsx:
                // Each tap turns by a further 90 degrees.
                puzzleView.rotate(90.0F);
                break;

            case com.rulai.hesang.selfie.gallery.R.id.hr_noft: {
                // pick a single image to replace the selected piece
                ImagePicker picker = new ImagePicker.ImagePickerWithActivity(activity);
                picker.config.setTheme(com.rulai.hesang.selfie.gallery.R.style.AppTheme);
                picker.config.setArrowColor(-1);
                picker.config.setShowCamera(false);
                picker.config.setMode(ImagePicker.MODE_SINGLE);
                // The shared AppSettings flag adEnabled is cleared before the picker starts.
                AppSettings.getInstance().adEnabled = false;
                picker.start();
                break;
            }

            case com.rulai.hesang.selfie.gallery.R.id.hus_trro:
                puzzleView.flipHorizontally();
                break;

            case com.rulai.hesang.selfie.gallery.R.id.x_kla:
                puzzleView.flipVertically();
                break;

            case com.rulai.hesang.selfie.gallery.R.id.yzw_aurkueb:
                setControlsEnabled(false);
                editMode = 0;
                // Toggles line drawing; turning it on shows the ruler at the current line size
                // with range 0 to 50, while turning it off leaves the ruler's visibility as it
                // was.
                puzzleView.setNeedDrawLine(!puzzleView.isNeedDrawLine());
                if (puzzleView.isNeedDrawLine()) {
                    rotationRuler.setVisibility(View.VISIBLE);
                    rotationRuler.setCurrentDegrees(puzzleView.getLineSize());
                    rotationRuler.setDegreeRange(0, 50);
                }
                break;
            case com.rulai.hesang.selfie.gallery.R.id.wmh_kdrio:
                setControlsEnabled(false);

                // A repeat tap while already in radian mode with the ruler visible only disables
                // the piece buttons; otherwise the ruler takes the current radian truncated to
                // int, with range 0 to 100.
                if (editMode == 1 && rotationRuler.getVisibility() == View.VISIBLE) {
                    return;
                }
                rotationRuler.setCurrentDegrees((int) puzzleView.getPieceRadian());
                editMode = 1;
                rotationRuler.setVisibility(View.VISIBLE);
                rotationRuler.setDegreeRange(0, 100);
                break;
        }
    }

    /**
     * share shares and takes precedence. leave finishes the screen with a toast. With neither, a
     * snackbar is shown.
     */
    public final void saveAndExport(boolean share, boolean leave) {
        // Any exception, including a null outputFile reaching exists(), is swallowed, so the user
        // then sees neither toast nor snackbar.
        try {
            Bitmap result = null;

            if (puzzleView == null) {
                result = null;
            } else {
                // The bitmap matches the view's current size, so a view not yet laid out (width or
                // height 0) makes createBitmap throw into the outer catch.
                result = Bitmap.createBitmap(puzzleView.getWidth(), puzzleView.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                puzzleView.draw(canvas);
            }
            File file = outputFile;
            if (result != null && file != null){
                // The parent directory is made first because FileOutputStream cannot create
                // missing directories.
                Utils.createDirectory(file.getParentFile());
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // JPEG at quality 100; if compress reports failure the method returns before
                    // inserting, sharing or reporting.
                    if (!result.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                        return;
                    }
                    out.flush();
                } catch (Exception e) {
                    // A failed write ends the save: nothing is inserted, shared or reported saved.
                    return;
                }
            }
            // This check guards only the publishing steps: if no file exists they are skipped, but
            // the share, leave or snackbar branch below still runs.
            if (outputFile.exists()) {
                try {
                    // The image is inserted into MediaStore, a media scan is broadcast, and the
                    // path is recorded through Utils.addImagePath.
                    MediaStore.Images.Media.insertImage(getContentResolver(), outputFile.getAbsolutePath(), outputFile.getName(),null);
                } catch (FileNotFoundException e) {
                    // A failed MediaStore insert is only logged; the scan broadcast and path
                    // recording still run.
                    e.printStackTrace();
                }
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(outputFile)));
                Utils.addImagePath(context, outputFile.getAbsolutePath());
            }
            if (share) {
                Utils.shareImage(context, outputFile);
            } else if (leave) {
                // Used by the back dialog's positive button: the screen closes and the same
                // message as the snackbar is shown as a toast.
                finish();
                Toast.makeText(context, com.rulai.hesang.selfie.gallery.R.string.dp_vcykpd, Toast.LENGTH_SHORT).show();
            } else {
                Snackbar.make(puzzleView, com.rulai.hesang.selfie.gallery.R.string.dp_vcykpd, Snackbar.LENGTH_SHORT).show();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBackPressed() {
        // The neutral button has no listener, so it only dismisses the dialog; the negative button
        // closes without saving, and the positive button saves with leave set.
        if (exitDialog == null) {
            exitDialog = new AlertDialog.Builder(context)
                    .setMessage(com.rulai.hesang.selfie.gallery.R.string.yc_ljmp)
                    .setNeutralButton(com.rulai.hesang.selfie.gallery.R.string.tf_mvnt, null)
                    .setNegativeButton(com.rulai.hesang.selfie.gallery.R.string.v_oxq, (dialog, which) -> finish())
                    .setPositiveButton(com.rulai.hesang.selfie.gallery.R.string.u_armhwik, (dialog, which) -> saveAndExport(false, true))
                    .create();
        }
        exitDialog.show();
    }

    /**
     * Toggles only the four piece-level buttons (replace, rotate, horizontal flip, vertical flip);
     * the line and radian buttons are never disabled here.
     */
    public final void setControlsEnabled(boolean enabled) {
        findViewById(com.rulai.hesang.selfie.gallery.R.id.hr_noft).setEnabled(enabled);
        findViewById(com.rulai.hesang.selfie.gallery.R.id.fvc_lxssfjsx).setEnabled(enabled);
        findViewById(com.rulai.hesang.selfie.gallery.R.id.hus_trro).setEnabled(enabled);
        findViewById(com.rulai.hesang.selfie.gallery.R.id.x_kla).setEnabled(enabled);
    }
}
