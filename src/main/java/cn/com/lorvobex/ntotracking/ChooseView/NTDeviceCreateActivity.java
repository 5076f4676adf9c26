/*
 * Form for adding a device or editing one from AppShare's list, chosen by the device_position
 * extra. onCreate picks the device, fills the text fields from it, and shows the four command
 * buttons only when editing; a new device gets a fixed password in a locked field.
 * updateSaveButton shows save only when plate, SIM, serial number, password and contact 1 are all
 * non-blank, and one FieldTextWatcher is attached to exactly those five fields. Listener classes
 * in the package reach the fields and checks through the static accessors.
 */
package cn.com.lorvobex.ntotracking.ChooseView;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.lorvobex.AppShare;
import cn.com.lorvobex.ntotracking.BaseActivity;
import app.model.ItemConfig;
import resourceIds.DrawableRes;
import resourceIds.IdRes;
import resourceIds.LayoutRes;
import resourceIds.StringRes;
import util.ToastUtil;

public class NTDeviceCreateActivity extends BaseActivity
{
  /**
   * Static, so it holds the handler made by the most recently created form.
   */
  public static Handler handler;
  private AppShare appShare;
  private int devicePosition;
  private ItemConfig device;
  
  private TextView titleView;
  
  private EditText plateEdit;
  private EditText contact1Edit;
  private EditText contact2Edit;
  private EditText contact3Edit;
  private EditText snEdit;
  private EditText simEdit;
  private EditText passwordEdit;
  
  private View backButton;
  private Button saveButton;
  
  private Button actionButton1;
  private Button actionButton2;
  private Button actionButton3;
  private Button actionButton4;
  private Button extraButton;
  /**
   * SIM number as loaded from the device in onCreate, before any edit.
   */
  String simNumber;
  // The typed password and contacts 1 to 3, kept for the command shown after the server stores them.
  String optPassword;
  String contact1;
  String contact2;
  String contact3;
  int contactSlot = 1;
  /**
   * One watcher shared by the five required fields, created with the field initializers before
   * onCreate runs.
   */
  TextWatcher textWatcher = new FieldTextWatcher(this);
  private boolean dirty = false;
    
  private boolean isValidType()
  {
	// Devices whose type (filled from device_type) is JT88 are rejected with a toast.
	if (this.device.getDeviceType().equals("JT88"))
    {
      ToastUtil.showToast(this, getResources().getString(StringRes.device_type_not_supported));
      return false;
    }
    return true;
  }

  private boolean isValidCode()
  {
    // An empty SIM number is rejected.
    if (this.device.getSimNumber().length() <= 0)
    {
      ToastUtil.showToast(this, getResources().getString(StringRes.sim_number_empty));
      return false;
    }    
    return true;
  }

  private void updateSaveButton()
  {
    // Each field is trimmed first, so spaces alone count as empty, and contacts 2 and 3 are
    // optional; for example, plate, SIM, serial and password filled with contact 1 blank keeps
    // save hidden.
    if ((plateEdit.getText().toString().trim().length() > 0) && (simEdit.getText().toString().trim().length() > 0) && (snEdit.getText().toString().trim().length() > 0)&& (passwordEdit.getText().toString().trim().length() > 0)&& (contact1Edit.getText().toString().trim().length() > 0))
    {
    	this.saveButton.setVisibility(View.VISIBLE);
    }
    else
    {
    	this.saveButton.setVisibility(View.GONE);
    }
  }

  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(LayoutRes.activity_device_create);   

    // A default device exists before the try block, so the code after it still has a device if
    // anything inside throws.
    device = new ItemConfig();

    try
    {
    	BitmapFactory.Options options = new BitmapFactory.Options();
    	options.inPreferredConfig = Bitmap.Config.RGB_565;
    	options.inPurgeable = true;
    	options.inInputShareable = true;
    	Bitmap bitmap = BitmapFactory.decodeStream(getResources().openRawResource(DrawableRes.background), null, options);
    	BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
    	getWindow().setBackgroundDrawable(drawable);
    	if (bitmap.isRecycled())
    	{
    		bitmap.recycle();
    		System.gc();
    	}
    	
    	// Looper.myLooper here returns the looper of the thread running onCreate, the main thread.
    	handler = new TextUpdateHandler(this, Looper.myLooper());
        appShare = ((AppShare)getApplicationContext());
        // -1 opens the form for a new device
        devicePosition = getIntent().getIntExtra("device_position", -1);
        titleView = ((TextView)findViewById(IdRes.title_text));
        if (devicePosition == -1)
        {
        	titleView.setText(getResources().getString(StringRes.add_device_title));
        }
        else 
        {
        	titleView.setText(getResources().getString(StringRes.edit_device_title));
        }
        
        if (devicePosition == -1)
        {
        	device = new ItemConfig();
        }
        else
        {
        	// A position past the end of AppShare's list keeps the default device, so the form
        	// opens empty under the edit title.
        	if (devicePosition < appShare.getTabs().size())
        	{
        		// device now refers to the same ItemConfig object that AppShare's list holds.
        		device = (ItemConfig)appShare.getTabs().get(devicePosition);
        	}
        }
        
        // Covers a null entry in AppShare's list.
        if (device == null)
        {
        	device = new ItemConfig();
        }
    }
    catch (Exception e)
    {
    }
    // If setup threw, device is still the default made above and appShare may be null, which the
    // save-label check below allows for.
    simNumber = device.getSimNumber();
    plateEdit = ((EditText)findViewById(IdRes.plate_edit));
    snEdit = ((EditText)findViewById(IdRes.sn_edit));
    simEdit = ((EditText)findViewById(IdRes.sim_edit));
    passwordEdit = ((EditText)findViewById(IdRes.password_edit));        
    contact1Edit = ((EditText)findViewById(IdRes.contact1_edit));
    contact2Edit = ((EditText)findViewById(IdRes.contact2_edit));
    contact3Edit = ((EditText)findViewById(IdRes.contact3_edit));

    // The phone input type gives the SIM field a dial-pad keyboard.
    simEdit.setInputType(InputType.TYPE_CLASS_PHONE);
    
    plateEdit.setText(device.getPlateNumber());
    snEdit.setText(device.getSerialNumber());
    simEdit.setText(device.getSimNumber());
    // The password field holds the operation password (optpassword from the loader).
    passwordEdit.setText(device.getPassword());
    
    // Contacts 1 to 3 come from contact1 to contact3, which the loader fills from set_contact1 to
    // set_contact3.
    contact1Edit.setText(device.getContact1());
    contact2Edit.setText(device.getContact2());
    contact3Edit.setText(device.getContact3());
    
    backButton = (Button)findViewById(IdRes.back_button);
    backButton.setOnClickListener(new ExitClickListener(this));
    
    actionButton1 = (Button)findViewById(IdRes.action_button_1);    
    actionButton2 = (Button)findViewById(IdRes.action_button_2);
    actionButton3 = (Button)findViewById(IdRes.action_button_3);
    actionButton4 = (Button)findViewById(IdRes.action_button_4);
    
    // For a new device the four command buttons are disabled and hidden and the password field is
    // set to a fixed value and locked; when editing they are enabled and shown.
    if (devicePosition == -1)
    {
      this.actionButton1.setEnabled(false);
      this.actionButton2.setEnabled(false);
      this.actionButton3.setEnabled(false);
      this.actionButton4.setEnabled(false);
      this.actionButton1.setVisibility(View.GONE);
      this.actionButton2.setVisibility(View.GONE);
      this.actionButton3.setVisibility(View.GONE);
      this.actionButton4.setVisibility(View.GONE);
      // This overwrites the device's password filled in above, because it runs after the fields
      // are set.
      passwordEdit.setText("8888");
      passwordEdit.setEnabled(false);
    }
    else
    {
      this.actionButton1.setEnabled(true);
      this.actionButton2.setEnabled(true);
      this.actionButton3.setEnabled(true);
      this.actionButton4.setEnabled(true);
      this.actionButton1.setVisibility(View.VISIBLE);
      this.actionButton2.setVisibility(View.VISIBLE);
      this.actionButton3.setVisibility(View.VISIBLE);
      this.actionButton4.setVisibility(View.VISIBLE);
    }
        
    // Listeners are attached either way; a hidden, disabled button cannot fire them.
    actionButton1.setOnClickListener(new Contact1ClickListener(this));
    actionButton2.setOnClickListener(new Contact2ClickListener(this));
    actionButton3.setOnClickListener(new Contact3ClickListener(this));
    actionButton4.setOnClickListener(new OptPasswordClickListener(this));
    
    saveButton = ((Button)findViewById(IdRes.save_button));
    // Only a new device with push enabled gets the create label; otherwise the layout's text
    // stays.
    if (devicePosition == -1 && appShare != null && appShare.isPushEnabled())
    {
      this.saveButton.setText(getString(StringRes.create_device_button));
    }
    saveButton.setOnClickListener(new SaveClickListener(this));
    extraButton = ((Button)findViewById(IdRes.extra_button));
    extraButton.setVisibility(View.GONE);
    extraButton.setOnClickListener(new NoOpClickListener(this));    
    // Save starts hidden even for a complete device, because the fields were filled before the
    // watcher is attached below, so those setText calls reach no watcher.
    saveButton.setVisibility(View.GONE);

    // Contacts 2 and 3 get no watcher, matching updateSaveButton, which does not check them.
    this.plateEdit.addTextChangedListener(this.textWatcher);
    this.snEdit.addTextChangedListener(this.textWatcher);
    this.simEdit.addTextChangedListener(this.textWatcher);
    this.passwordEdit.addTextChangedListener(this.textWatcher);
    this.contact1Edit.addTextChangedListener(this.textWatcher);
  }

  protected void onResume()
  {
    super.onResume();
  }
  
  /**
   * The accessors below let listener classes in this package reach private fields and checks;
   * getDevice returns the device object itself.
   */
  static AppShare getAppShare(NTDeviceCreateActivity activity)
  {
    return activity.appShare;
  }
  
  static Button getSaveButton(NTDeviceCreateActivity activity)
  {
    return activity.saveButton;
  }

  static int getPosition(NTDeviceCreateActivity activity)
  {
    return activity.devicePosition;
  }

  static EditText getContact1Edit(NTDeviceCreateActivity activity)
  {
    return activity.contact1Edit;
  }

  static EditText getContact2Edit(NTDeviceCreateActivity activity)
  {
    return activity.contact2Edit;
  }

  static EditText getContact3Edit(NTDeviceCreateActivity activity)
  {
    return activity.contact3Edit;
  }

  static EditText getSimEdit(NTDeviceCreateActivity activity)
  {
    return activity.simEdit;
  }

  static EditText getPasswordEdit(NTDeviceCreateActivity activity)
  {
    return activity.passwordEdit;
  }

  static EditText getSnEdit(NTDeviceCreateActivity activity)
  {
    return activity.snEdit;
  }

  static EditText getPlateEdit(NTDeviceCreateActivity activity)
  {
    return activity.plateEdit;
  }

  static ItemConfig getDevice(NTDeviceCreateActivity activity)
  {
    return activity.device;
  }

  static void setDirty(NTDeviceCreateActivity activity, boolean dirty)
  {
    activity.dirty = dirty;
  }

  static boolean checkDeviceType(NTDeviceCreateActivity activity)
  {
    return activity.isValidType();
  }

  static boolean checkDeviceCode(NTDeviceCreateActivity activity)
  {
    return activity.isValidCode();
  }

  static void refreshSaveButton(NTDeviceCreateActivity activity)
  {
    activity.updateSaveButton();
  }
  
  
}
