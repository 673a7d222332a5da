/*
 * Lets the user pick images from the device's folders and returns the chosen paths to the caller.
 * startScan puts an "all images" placeholder at index 0 of folders and runs ImageScanTask on a
 * background thread. setupImages then fills the grid from the real folders at index 1 onward. The
 * selection lives in the static ImageGridAdapter.selectedImages list, which is shared by every
 * instance, so it is cleared on create, on home and on back. Sending puts the paths in the result
 * intent and saves the current folder name, and setupImages reopens that folder next time.
 */
package com.ixraren.jixue.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.album.picker.FolderPopupWindow;
import com.album.picker.adapter.ImageGridAdapter;
import com.album.picker.bean.ImageFolder;
import com.cybetor.data.prefs.PreferenceStore;
import com.ixraren.jixue.swipeback.SwipeBackActivity;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.jixue.util.ToastHelper;
import com.ixraren.xuetuan.ResourceIds;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

public class AlbumSelectorActivity extends SwipeBackActivity implements FolderPopupWindow.OnFolderSelectedListener {

    private static final int MSG_SCAN_SUCCESS = 0;
    private static final int MSG_SCAN_EMPTY = 1;

    ProgressDialog progressDialog;
    private List<String> folderPaths;
    private GridView gridView;
    private ImageGridAdapter imageAdapter;
    /**
     * Every image path from the real folders (index 1 onward), appended by setupImages; it backs
     * the "all images" entry.
     */
    private List<String> allImagePaths = new ArrayList<String>();
    HashSet<String> seenPaths = new HashSet<String>();

    private RelativeLayout bottomLayout;
    private TextView chooseDirText;
    private TextView actionText;
    private TextView rightButton;

    /**
     * Index 0 is the "all images" placeholder added by startScan; real folders follow, so loops
     * that read directories start at 1.
     */
    List<ImageFolder> folders = new ArrayList<ImageFolder>();

    private FolderPopupWindow folderPopup;


    /**
     * Count shown in the folder label, taken from the folder's own count rather than from the size
     * of the list shown.
     */
    int imageCount = 0;
    /**
     * Used only to size the folder popup at 70% of the screen height.
     */
    private int screenHeight;
    Handler handler = new ChatDialogHandler(this);
    /**
     * Static, so it outlives this activity; it is written when a folder is picked and saved under
     * "last_folder_name" when sending.
     */
    public static String currentFolderName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.activity_album_selector);

        rightButton = (TextView) findViewById(ResourceIds.Id2.bt_name_right);
        rightButton.setText(ResourceIds.StringIds.send);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(this);

        findViewById(ResourceIds.Id2.home).setOnClickListener(this);
        ((TextView) findViewById(ResourceIds.Id2.home_left)).setText(ResourceIds.StringIds.title_activity_picture);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        initViews();
        startScan();
        // selectedImages is static and may still hold picks from an earlier visit, so it is
        // emptied before the user can select anything.
        if (ImageGridAdapter.selectedImages.size() != 0) {
            ImageGridAdapter.selectedImages.clear();
        }
    }

    private void startScan() {
        // The dialog stays up while ImageScanTask runs on its own thread.
        progressDialog = ProgressDialog.show(this, null, "正在加载...");
        ImageFolder imageFolder = new ImageFolder();

        imageFolder.setName("所有图片");
        folders.add(imageFolder);
        new Thread(new ImageScanTask(this)).start();

    }

    /**
     * Returns false, after a toast, when there are no folders or no images; otherwise it installs
     * the grid adapter and label and returns true.
     */
    final boolean setupImages() {
        if (folders.size() != 0) {
            // Starts at 1 to skip the placeholder, whose directory is not a real path.
            for (int k = 1; k < folders.size(); k++) {
                File mImgDir = new File(folders.get(k).getDir());
                String[] mImgs = listImagePaths(mImgDir);
                if (mImgs != null) {
                    folderPaths = Arrays.asList(mImgs);
                }
                // folderPaths keeps the last non-null listing.
                if (folderPaths == null)
                    continue;
                for (int i = 0; i < folderPaths.size(); i++) {
                    allImagePaths.add(folderPaths.get(i));
                }
            }
            // 第一个文件夹是所有图片
            folders.get(0).setCount(allImagePaths.size());
            // The placeholder's count is the total across all folders, e.g. 3 folders with 5, 0
            // and 7 images give 12.
            if (allImagePaths.size() == 0) {
                ToastHelper.showToastText("当前手机没有图片，请选择拍照传图");
                return false;
            }
            // The cover is the first path in scan order, not the newest one.
            folders.get(0).setFirstImagePath(allImagePaths.get(0));

            ImageFolder theLastFolder = null;

            // The saved name is empty before the first send; both that case and the "all images"
            // name skip the search and fall to the default below.
            String folderName = PreferenceStore.getInstance().getString("last_folder_name", "");
            if (!(TextUtils.isEmpty(folderName) || folderName.equals("所有图片"))) {
                for (int i = 1; i < folders.size(); i++) {
                    theLastFolder = folders.get(i);
                    if (theLastFolder.getName().equals(folderName)) {
                        File mImgDir = new File(theLastFolder.getDir());
                        String[] mImgs = listImagePaths(mImgDir);
                        if (mImgs != null) {
                            folderPaths = Arrays.asList(mImgs);
                        }
                        imageAdapter = new ImageGridAdapter(this, folderPaths, "", actionText, rightButton);
                        break;
                    }

                }

            }
            // After a loop with no match, theLastFolder is the last folder checked and its name
            // differs, so this test also catches that case.
            if (theLastFolder == null || !theLastFolder.getName().equals(folderName)) {
                theLastFolder = folders.get(0);
                // The "all images" view is sorted newest first by sortPaths; allImagePaths itself
                // keeps scan order.
                imageAdapter = new ImageGridAdapter(this, sortPaths(allImagePaths), "", actionText, rightButton);
            }

            gridView.setAdapter(imageAdapter);
            // If no folder matches the saved name, the "all images" folder is shown instead.
            imageCount = theLastFolder.getCount();
            // Gives a label such as "Camera( 12张)" for a folder named Camera holding 12 images.
            chooseDirText.setText(theLastFolder.getName() + "( " + imageCount + "张)");

            return true;
        } else {
            ToastHelper.showToastText("当前手机没有图片，请选择拍照传图");
            return false;
        }

    }

    private void initViews() {
        gridView = (GridView) findViewById(ResourceIds.Id2.id_gridView);
        bottomLayout = (RelativeLayout) findViewById(ResourceIds.Id2.id_bottom_ly);
        bottomLayout.setOnClickListener(this);
        chooseDirText = (TextView) findViewById(ResourceIds.Id2.id_choose_dir);
        actionText = (TextView) findViewById(ResourceIds.Id2.id_action);
    }

    /**
     * The popup must be built here before the bottom bar is tapped, because onClick uses
     * folderPopup without a null check. Its height is 70% of the screen, e.g. 1920 px gives 1344.
     */
    final void showFolderPopup() {
        folderPopup = new FolderPopupWindow(LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.7), folders, ResUtils.getInflater().inflate(ResourceIds.Layout.list_dir, null));
        folderPopup.setOnDismissListener(new PopupDismissListener(this));
        folderPopup.setOnFolderSelectedListener(this);

    }

    @Override
    public void onFolderSelected(ImageFolder folder) {
        // Remembered so that sending stores it as the folder to open next time.
        currentFolderName = folder.getName();
        // A real folder is listed afresh from disk; the "all images" entry reuses allImagePaths in
        // scan order, unlike setupImages, which sorts it.
        if (!folder.getName().equals("所有图片")) {
            File mImgDir = new File(folder.getDir());
            String[] mImgs = listImagePaths(mImgDir);
            if (mImgs != null) {
                folderPaths = Arrays.asList(mImgs);
            }
            imageAdapter = new ImageGridAdapter(this, folderPaths, "", actionText, rightButton);
        } else {
            imageAdapter = new ImageGridAdapter(this, allImagePaths, "", actionText, rightButton);
        }
        gridView.setAdapter(imageAdapter);

        imageCount = folder.getCount();
        chooseDirText.setText(folder.getName() + "(" + imageCount + "张)");

        // Closing the popup here means every pick both switches the grid and hides the list.
        folderPopup.dismiss();
    }

    /**
     * 列出文件夹下的图片，按修改时间排序
     */
    String[] listImagePaths(File mImgDir) {

        // listFiles returns null for a directory it can't read; toSortedPaths turns that into an
        // empty array, so the caller's null check never fires for that case.
        String[] results = toSortedPaths(mImgDir.listFiles(new ImageFileFilter(this)));
        return results;
    }

    /**
     * Returns paths ordered newest first by last-modified time; the array has exactly one slot per
     * file.
     */
    private String[] toSortedPaths(File[] files) {
        if (files == null) {
            return new String[0];
        }
        String[] results = new String[files.length];
        List<File> fileList = new ArrayList<File>();
        for (File file : files) {
            fileList.add(file);
        }
        if (fileList.size() > 0) {
            // Asks the JDK's sort to use the legacy merge sort, which does not throw when a
            // comparator breaks the sort contract, e.g. when a file's time changes during the
            // sort.
            System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
            Collections.sort(fileList, new FileTimeComparator());
        }
        for (int j = 0; j < fileList.size(); j++) {
            results[j] = fileList.get(j).getPath();
        }
        return results;
    }

    /**
     * Builds a new list ordered newest first; the input list is left as it is.
     */
    private ArrayList<String> sortPaths(List<String> sortedPaths) {
        ArrayList<String> results = new ArrayList<String>();
        List<File> fileList = new ArrayList<File>();

        for (int i = 0, length = sortedPaths.size(); i < length; i++) {
            File file = new File(sortedPaths.get(i));
            fileList.add(file);
        }
        Collections.sort(fileList, new FileTimeComparator());
        for (int j = 0; j < fileList.size(); ++j) {
            results.add(fileList.get(j).getPath());
        }
        return results;
    }

    /**
     * Raw Comparator, so it casts both arguments to File.
     */
    private class FileTimeComparator implements Comparator {
        @Override
        public int compare(Object _object1, Object _object2) {
            return compareModified((File) _object1, (File) _object2);

        }

        /**
         * Newer files come first: times 200 and 100 give -1, so the file with time 200 sorts
         * ahead; equal times give 0.
         */
        public int compareModified(File file1, File file2) {
            return file1.lastModified() < file2.lastModified() ? 1 : (file1.lastModified() > file2.lastModified() ? -1 : 0);
        }
    }

    @Override
    public void onClick(View v) {

        super.onClick(v);
        int id = v.getId();
        // The bottom bar opens the folder list, home discards the selection and leaves, and the
        // right button sends.
        if (id == ResourceIds.Id2.id_bottom_ly) {
            folderPopup.setAnimationStyle(ResourceIds.StyleIds.anim_popup_dir);
            folderPopup.showAsDropDown(bottomLayout, 0, 0);
        } else if (id == ResourceIds.Id2.home) {
            ImageGridAdapter.selectedImages.clear();
            closeActivity();
        } else if (id == ResourceIds.Id2.bt_name_right) {
            if (ImageGridAdapter.selectedImages.size() > 0) {
                Intent intent = new Intent();
                // The cast requires selectedImages to be an ArrayList at runtime.
                intent.putStringArrayListExtra("image_urls", (ArrayList<String>) ImageGridAdapter.selectedImages);
                // The caller receives result code 2 with the paths under "image_urls".
                setResult(2, intent);
                PreferenceStore.getInstance().putString("last_folder_name", currentFolderName);
                closeActivity();
            } else {
                ToastHelper.showToastText("请选择图片");
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is the Android back key; the selection is cleared so the next visit starts empty, then
        // the key is handled as usual.
        if (keyCode == 4) {
            ImageGridAdapter.selectedImages.clear();
        }
        return super.onKeyDown(keyCode, event);
    }

}
