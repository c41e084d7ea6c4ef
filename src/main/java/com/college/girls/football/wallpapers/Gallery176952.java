/*
 * Shows a grid of photo thumbnails bundled as app assets, opens a detail screen when a cell is
 * tapped, and offers set-as-wallpaper and share from a cell's context menu. onCreate sizes square
 * cells from the display and binds PhotoAdapter, whose view holders send taps and menu choices
 * back to this activity through the ItemListener methods. A wallpaper choice first checks the
 * external storage write permission, then copies the asset into the public pictures folder,
 * registers it with the media store and hands it to a chooser, with WallpaperManager as the last
 * resort. The wallpaperPending flag is shared between setWallpaper and a receiver that lives as
 * long as the activity, so the success toast shows only while a direct set from this screen is
 * pending.
 */
package com.college.girls.football.wallpapers;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery176952 extends AndromoActivity implements ItemListener {

	/**
	 * Read by the view holders as well as the activity; together with wallpaperEnabled it decides
	 * which context menu entries exist and whether a menu is attached at all.
	 */
	private static boolean shareEnabled = true;
	private static boolean wallpaperEnabled = !ApiChecker.isWallpaperDisabled();
	/**
	 * Static, so one gate object is shared by every instance of this screen.
	 */
	private static AndromoActivity.LaunchGate launchGate = new AndromoActivity.LaunchGate();
	
	Gallery176952.PhotoAdapter adapter;	
	protected RecyclerView recyclerView;	
	protected RecyclerView.LayoutManager layoutManager;		
	int permissionRequestCode;
	private int selectedPosition;
	int themeId = -1;
	
	private int lastPosition = -1;
	
	/**
	 * Set just before a direct WallpaperManager call and cleared by the receiver or on failure;
	 * the chooser path never sets it.
	 */
	private boolean wallpaperPending = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
	/**
	 * Both are derived in onCreate from the display size; columnWidth becomes the side of each
	 * square thumbnail cell.
	 */
	private int columnWidth = 0; 
	private int spanCount = 0;
	/**
	 * 0 picks a linear list and 1 a grid with spacing; any other value falls back to the linear
	 * list.
	 */
	private int layoutMode = 1;
	
	
	private Uri copyAssetToPictures(int position, boolean isWallpaper) {
		// Copy the photo asset into the public pictures folder and have it scanned
		String assetUrl = getPhotoPath(position);
		if (assetUrl == "") return null;
		Uri uri =  Uri.parse(assetUrl);
		File f = null;
		if (uri != null) {
			String filename = uri.getLastPathSegment();
			String extension = filename.substring(filename.lastIndexOf("."));
			String basename = filename;
			
			// Wallpaper copies are always named "wallpaper" plus the source extension, so repeated
			// sets create wallpaper.jpg, wallpaper1.jpg and so on instead of overwriting.
			if (isWallpaper) {
				if (filename != null && ! "".equals(filename)) {
					extension = filename.substring(filename.lastIndexOf("."));
					basename = "wallpaper";
				} else {
					extension = ".jpg";
					basename = "wallpaper";
				}
				
			} else if (filename == null || "".equals(filename)) {
				extension = ".jpg";
				basename = "image";
			}
			
			File picturesDir;
			// The public pictures directory API is used from Froyo on; older devices build the
			// same Pictures path under the storage root by hand.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
	    		picturesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "College Football Wallpapers");
	    	} else {
	    		picturesDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "College Football Wallpapers");
	    	}
			
			if (! picturesDir.exists()) {
	    		picturesDir.mkdirs();
	    	}
			
			String outputFilePath = picturesDir.getAbsolutePath();
			if (outputFilePath != null) outputFilePath = uniqueFileUri(outputFilePath, basename, extension);
			
			Uri resultUri = null;
			
			if (outputFilePath != null) {
				resultUri =  Uri.parse(outputFilePath);
				if (resultUri != null) f = new File(resultUri.getPath());
			}
			
			if (f !=null) {
			
				try {
					// An IOException thrown here skips the media scan broadcast below, so a failed
					// copy is never announced to the scanner.
					copyAssetToFile(this.getResources().getAssets().openFd(assetUrl), f);
					
					// Asks the media scanner to index the new file so it shows up in other gallery
					// apps and in the MediaStore query done by setWallpaper.
					Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, resultUri);
					this.sendBroadcast(intent);
					
					
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return resultUri;
		}
		return null;
	}	

	
	private static String uniqueFileUri(String folder, String sourceBasename, String extension) {
		String nextBasename = sourceBasename + extension;
		File test = new File(folder, nextBasename);
		int i = 0;
		while (test.exists()) {
			nextBasename = sourceBasename + (++i) + extension;
			test = new File(folder, nextBasename);
		}
		return "file://" + folder + File.separator + nextBasename;
		
	}
	
	/**
	 * Streams the asset through an 8 KB buffer into the target file, logging and rethrowing any
	 * IOException so the caller can react.
	 */
	private static void copyAssetToFile(AssetFileDescriptor source, File target) throws IOException {
	    InputStream in = null;
	    OutputStream out = null;
	    try {

	      in = new BufferedInputStream(source.createInputStream());
	      out = new BufferedOutputStream(new FileOutputStream(target));

	      byte[] buffer = new byte[8192];
	      for (int read; (read = in.read(buffer)) != -1;) {
	        out.write(buffer, 0, read);
	      }
	    } catch (IOException e) {
	    	e.printStackTrace();
	    	throw e;
	     	
	    } finally {
	      // Both streams are closed in finally so the file handle is released even when the copy
	      // loop throws; the output close also flushes the buffered tail.
	      try {
	      if (in != null) in.close();
	      if (out != null) out.close();
	      } catch (IOException e) {
	    	  e.printStackTrace();
		    	throw e;
	      }
	    }
	  }
	

    /**
     * Entries of the string array map one to one to adapter positions; an empty entry yields "",
     * which every caller treats as no photo.
     */
    private String getPhotoPath(int position) {
    	 String[] filenames = this.getResources().getStringArray(R.array.Gallery176952_photo_files);
    	 if (!filenames[position].isEmpty()) {
    		 return "Gallery176952/gallery_865632_609770_176952/" + filenames[position];
    	 } else {
    		 return "";
    	 }
    	
    	 
    }
	
	/**
	 * Sets the photo at the given position as wallpaper
	 * @param position Photo position in the resource
	 */
	private void setWallpaper(int position) {
		// Returns early when wallpapers are disabled, so neither a copy nor a media store row is
		// created.
		if (! wallpaperEnabled) return;
		// From Gingerbread on, or when a chooser is supported, the photo goes through a set-as
		// chooser; otherwise it is written straight to the wallpaper.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || PermissionHelper.isChooserSupported()) {
			if (wallpaperEnabled) {
				String assetUrl = getPhotoPath(position);
				if (assetUrl == "") return;
				
		    	// Copy image from assets to pictures
		    	Uri uri = copyAssetToPictures(position, wallpaperEnabled);
		    	// Relies on copyAssetToPictures returning a non-null Uri, which holds because the
		    	// empty-path case has already returned above.
		    	File f = new File(uri.getPath());
		    	String filePath = f.getAbsolutePath();
			    Uri resultUri = null;
			    
                ContentResolver cr = getContentResolver();
                // Looks for an existing media store row whose DATA column equals the copied file's
                // absolute path, reusing its content Uri if one exists.
                Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String []{BaseColumns._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int id = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
                    resultUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                } else if (f.exists()){
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, filePath);
                    resultUri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
			    if (cursor != null) cursor.close();
			    if (resultUri != null) {
			    			// Let the user pick an app to set the picture as wallpaper
			    			Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
							intent.setDataAndType(resultUri, "image/*");
					    	intent.putExtra("mimeType", "image/*");
					    	// Read and write grants let the chosen app open the content Uri even
					    	// though it belongs to the media store and not to that app.
					    	intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					    	
					    	intent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
					    	// NEW_TASK is added to the chooser intent itself so it starts in its
					    	// own task.
					    	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					    	
					    	try {
					    		startActivity(intent);
					    	} catch (ActivityNotFoundException e) {
					    		// Reached only when no app can handle the chooser; a helper
					    		// fallback wins over setting the wallpaper directly.
					    		if (PermissionHelper.hasFallback()) {
									PermissionHelper.showFallback(this);
					    		} else {
					    			try {
					    				if (assetUrl != "") {
							    			try {
							    			// The flag is raised before setStream so the
							    			// ACTION_WALLPAPER_CHANGED broadcast it triggers is
							    			// reported as a success.
							    			wallpaperPending = true;
							    			InputStream is = this.getResources().getAssets().open(assetUrl);
							    			WallpaperManager.getInstance(this).setStream(is);
							    			is.close();
							    			
							    			} catch (IOException e2) {
							    				wallpaperPending = false;
							    				Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();	
							    			}
							    		
							    		}
					    			} catch (NullPointerException e2) {
							    		// Do nothing
							    	}
									
								}
							} 
					    	
			    	
			    } 
			}
		} else {
			// Direct path for older devices: the asset stream goes straight to WallpaperManager,
			// with no copy and no media store entry.
			String assetUrl = getPhotoPath(position);
			if (assetUrl == "") return;
			// Set the wallpaper directly
			try {
			wallpaperPending = true;
			InputStream is = this.getResources().getAssets().open(assetUrl);
			WallpaperManager.getInstance(this).setStream(is);
			is.close();
			
			} catch (IOException e) {
				wallpaperPending = false;
				Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();	
			}
		}
	
		
		
		
  
	} 
	
	/**
	 * Registered for ACTION_WALLPAPER_CHANGED in onCreate; it toasts and clears the flag only if
	 * this screen started the change, so changes made elsewhere stay silent.
	 */
	private final class WallpaperSetReceiver extends BroadcastReceiver{
		@Override
		public final void onReceive(Context context, Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
			
		}
		
	};
	
	@Override
	public final void openContent(int position) {
		
		// The detail screen is loaded by name; if the class cannot be loaded, no screen is opened.
		String className = "com.college.girls.football.wallpapers.Gallery176952_Content";
		
		try {
			@SuppressWarnings("rawtypes")
			Class c = Class.forName(className);
			Intent i = new Intent(this, c);
			// CLEAR_TOP reuses an existing detail screen in the task instead of stacking a new
			// one, and index_position tells it which photo to show.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.putExtra("index_position", position);
			ActivityLauncher.start(this, i);
		} catch (ClassNotFoundException e1) {
		}
	}
	
	/**
	 * Feeds the grid from the photo index array, one square cell per entry, loading thumbnails
	 * through the shared ImageCache.
	 */
	public static final class PhotoAdapter
	extends RecyclerView.Adapter {	
		
		private ImageCache imageCache = null;
		int photoFilesArrayId = R.array.Gallery176952_photo_index_files;
		private ItemListener clickListener;
		private final LayoutInflater inflater;	
		Resources resources;
		String[] photoFiles;
		private int itemSize;
		
		public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener	{
			ImageView thumbnail = null;
			private ItemListener listener;
			
			public PhotoViewHolder(View itemView, int itemSize, ItemListener listener)
		    {
		        super(itemView);
		        this.listener = listener;
		        itemView.setOnClickListener(this);
		        // The context menu is attached only when at least one of its two actions is
		        // enabled, so a long press otherwise does nothing.
		        if (wallpaperEnabled || shareEnabled) itemView.setOnCreateContextMenuListener(this);
		        thumbnail = itemView.findViewById(R.id.thumbnail);
		        if (thumbnail != null) {
		        	// Forces each thumbnail to an itemSize square, the column width computed in
		        	// onCreate.
		        	thumbnail.setLayoutParams(new LinearLayout.LayoutParams(itemSize, itemSize));
		        }
		    }

			@Override
			public final void onClick(View v) {
				 if (listener != null)
					 {
					 	// The adapter position is read at click time, so a holder reused for
					 	// another row reports its current row.
					 	int position = getAdapterPosition();
					 	listener.openContent(position);
					 }
			}

			@Override
			public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
				int position = getAdapterPosition();
		       menu.setHeaderTitle(R.string.photo_context_menu_title);
		       // The adapter position travels as the menu item id and the group id picks the
		       // action: 1 means wallpaper and 3 means share, matching onContextItemSelected.
		       if (wallpaperEnabled) menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
		       if (shareEnabled) menu.add(3, position, 0, R.string.photo_context_menu_share);
			}
		}
	    
	   
	    public PhotoAdapter(Context context, int itemSize, ItemListener listener) {
	        inflater = LayoutInflater.from(context);
	        this.imageCache = ImageCache.getInstance(context);
	        this.resources = context.getResources();
	        // The index array read here is separate from the full-size file array used by
	        // getPhotoPath; both are indexed by the same position.
	        photoFiles = resources.getStringArray(photoFilesArrayId);
	        this.itemSize  = itemSize;
	        this.clickListener = listener;
			
		}

		@Override
	    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
	        View v = LayoutInflater.from(parent.getContext())
	                .inflate(R.layout.index_grid_entry, parent, false);
	        return new PhotoViewHolder(v, itemSize, clickListener);
	    }
	
	    @Override
	    public final int getItemCount() {
	    	return photoFiles.length;
	    }
	    
	    @Override
	    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
	    	PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
	    	if (photoViewHolder == null) return;
	    	
			if (photoViewHolder.thumbnail != null) {
				// The cache key and asset path for a thumbnail are the folder prefix plus the
				// index file name for this position.
				String filePath = "Gallery176952/gallery_865632_609770_176952/" + photoFiles[position];
				ImageLoadTask task = new ImageLoadTask(photoViewHolder.thumbnail, filePath);
				// The view is tagged with the path before the cache lookup; a cache hit below
				// draws the bitmap at once and clears the tag, a miss leaves the tag holding the
				// requested path.
				photoViewHolder.thumbnail.setTag(filePath);
				BitmapDrawable bd = imageCache.getBitmap(filePath, task);
			
				if (bd != null) {	
					photoViewHolder.thumbnail.setImageDrawable(bd);
					photoViewHolder.thumbnail.setTag(null);
				} 
			} 
			
	    }
	
	}
	
	
	@Override
	public final String[] getActivityClasses() {
		return getResources().getStringArray(
				R.array.activity_000_classes);
	}
	
	
	@Override
	protected final String getActivityTitle() {
		return getString(R.string.Gallery176952_activity_title);
	}

	@Override
	protected final boolean checkLaunchGate() {
		// The "none" argument is passed to the shared gate as this screen's gate setting.
		return launchGate.check(this, "none");
	}
		
	@Override
	protected final void setContentLayout() {
		this.setContentView(R.layout.photo_index_main);
	}
	
	@Override
	protected final boolean isAdsDisabled() {
		return false;
	} 

	@Override
	public final void refreshAds() {
		super.refreshAds();
		AdManager.loadBanner(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
	    
		int id = item.getItemId();
		
		// An item id of NO_POSITION means the holder had no adapter position when the menu was
		// built, so it is left to the superclass.
		if (id == RecyclerView.NO_POSITION) return super.onContextItemSelected(item);
	    
	    // Group ids come from PhotoViewHolder.onCreateContextMenu and the item id holds the photo
	    // position.
	    switch (item.getGroupId()) {
	    case 1:
		   if (wallpaperEnabled) {
		
			   // Request code 2 must match the case in onRequestPermissionsResult, which finishes
			   // the wallpaper set for selectedPosition once permission arrives.
			   permissionRequestCode = 2;
			   
			   selectedPosition = id;
			   String permissionRequired = Manifest.permission.WRITE_EXTERNAL_STORAGE ;
			   
			   if (ContextCompat.checkSelfPermission(this, permissionRequired) != PackageManager.PERMISSION_GRANTED) {
						
						// When permission is not granted by user, show them message why this permission is needed.
						if (ActivityCompat.shouldShowRequestPermissionRationale(this,
						        permissionRequired)) {
							
							// After an earlier refusal, a dialog explains the need first; only its
							// OK button sends the permission request, and the menu event is
							// consumed either way.
							String message = getString(R.string.file_save_permission_request);
							DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
			
								@Override
								public final void onClick(DialogInterface dialog, int response) {
									switch(response) {
									case DialogInterface.BUTTON_POSITIVE:
										ActivityCompat.requestPermissions(Gallery176952.this,
												new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
												permissionRequestCode);
										break;
									default: 
									}
					              
					              return;
					            }
						 	};
					
							new android.support.v7.app.AlertDialog.Builder(this)
				              .setMessage(message)
				              .setPositiveButton(android.R.string.ok, clickListener)
				              .setNegativeButton(android.R.string.cancel, clickListener)
				              .create()
				        	  .show();
							
							return true;
						     
						}
						
					
				    	// First request, or rationale not needed: ask the system directly;
				    	// setWallpaper runs later from onRequestPermissionsResult if granted.
				    	ActivityCompat.requestPermissions(this,
				                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
				                permissionRequestCode);
				    	
				    } else {
				        // Permission already held, so the wallpaper is set at once.
				        setWallpaper(selectedPosition);
				    }
		   			
			  
		   		}
		   		
	    	
		   		return true;
	      
	    case 2:
	    	return true;

	    case 3:
	    	if (shareEnabled) {
	    		Intent shareIntent = null;
	    		if (shareEnabled) {
	    			Intent intent = new Intent(Intent.ACTION_SEND);
	    			intent.setType("image/jpeg");
	    			String assetUrl = getPhotoPath(id);
	    			if (assetUrl != "") {
	    				// The share stream is a content Uri naming the app's asset provider plus
	    				// the asset path, so no file copy is needed for sharing.
	    				intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.college.girls.football.wallpapers.provider.FileAssetProvider/" +  assetUrl));
	    				shareIntent = Intent.createChooser(intent, getString(R.string.share_using));  
	    			}
	    		}
		    	if (shareIntent != null) {
		    		startActivity(shareIntent); 
		    		return true;
		    	}
	    	}
	    	// Falls out of the switch to the final return true when sharing is disabled or no
	    	// photo path exists, so the item still counts as handled.
	    	break;
	    
	    default:
	        return super.onContextItemSelected(item);
	    
	    }
		return true;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		// Registered here and unregistered in onDestroy; the two calls must stay paired or the
		// receiver outlives the activity.
		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, filter);
		if (themeId == -1) themeId  = MenuActions.getThemeId(this);
		initLayout();
		
		recyclerView = this.findViewById(R.id.recycler);
		
		
		if (recyclerView != null) {
			
			// Cells of about a third of the shorter screen side, widened to fill whole columns
			Display display = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			// E.g. a 1920x1080 display: min(640, 360) = 360, spanCount = 1920 / 360 = 5, and
			// because 5 < 5.33 it rises to 6, giving columns of 1920 / 6 = 320 pixels.
			columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			spanCount = display.getWidth() / columnWidth;
			if (spanCount < (double) display.getWidth() / columnWidth) spanCount++;
			columnWidth = display.getWidth() / spanCount;
		    
			recyclerView.setHasFixedSize(true);
		    
		    // layoutMode is fixed at 1 in its field declaration, so the grid branch with spanCount
		    // columns is the one taken.
		    switch (this.layoutMode) {
			    case 0: // LINEAR
			    	layoutManager = new LinearLayoutManager(this);
			    	break;
			    case 1: // GRID
			    	layoutManager = new GridLayoutManager(this, spanCount);
			    	break;
			    default:
			    	layoutManager = new LinearLayoutManager(this);
			    	break;
		    };
		    
		    
		    recyclerView.setLayoutManager(layoutManager);

			adapter = new Gallery176952.PhotoAdapter(this, columnWidth, this);
			// Spacing decoration is added only in grid mode, so a linear list keeps its rows
			// flush.
			if (layoutMode == 1) recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
			
			recyclerView.setAdapter(adapter);
		}
		
		AdManager.loadBanner(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wallpaperReceiver);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
	    case 2:{
	        // Only the first result is checked because a single permission is requested under this
	        // code; the position saved in onContextItemSelected picks the photo.
	        if (grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
	            setWallpaper(selectedPosition);
	        }
	    }
	    break;
	    default:
	    	super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	    }
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
}
