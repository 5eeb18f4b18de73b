/*
 * Shows the service tasks of one order in a RecyclerView and writes the user's answers back into
 * those task objects through setValue_act and setOpis_act. getItemViewType takes the view type
 * from each task's tasktype. Type 1 is a TAK/NIE/N/D radio row, type 2 is a number field, type 3
 * is a text field with an optional spinner of predefined values, and any other type gets an error
 * row. Each edit listener stores the value in the task at the row's position, then posts
 * notifyItemChanged. That rebind reloads the widgets from the task and turns the name green once a
 * value is present. Rows can be edited only while the order's status is 16. The shared radio
 * listener learns its row from a view tag, so the tag must be set in onBindViewHolder before the
 * listener is attached.
 */
package com.galvador.serwismobile;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galvador.serwismobile.Data.GasDroid.PozycjaOperacjiTask;
import com.galvador.serwismobile.Data.GasDroid.Zamowienie;
import com.galvador.serwismobile.Utils.Database;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import timber.log.Timber;

/**
 * onBindViewHolder casts each holder to the class that onCreateViewHolder built for the same view
 * type number, so the two type switches must stay in step: 1 is ViewHolderRadio, 2 is
 * ViewHolderNumber, and 3 and every other value are ViewHolderText.
 */
public class CustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The tasks in row order, held as the same list object passed to the constructor, so the
     * adapter and its owner share the task objects and the values stored in them.
     */
    public List<PozycjaOperacjiTask> localDataSet;
    /**
     * Used for toasts, the default text colour, the spinner adapters and the long-click dialogs.
     */
    public Context context;
    /**
     * Its title is set each time a row is attached to the window.
     */
    public ActionBar actionBar;
    public Database database;
    /**
     * Used to post notifyItemChanged calls and the title change to a later turn of the main
     * thread's loop.
     */
    public RecyclerView recyclerView;
    /**
     * Its status decides whether rows are enabled: only status 16 leaves them editable.
     */
    public Zamowienie zamowienie;


    public AdapterView.OnItemSelectedListener spinnerItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int selected, long id) {

            Timber.i("ITEM SELECTED: " + parent.getItemAtPosition(selected).toString());
            Timber.i("TAGview.getParent()" + view.getParent().toString());

            if(view.getParent() instanceof Spinner){
                Timber.i("SPINNER" + view.getParent().toString());
                Spinner spin = (Spinner) view.getParent();

                // the spinner's tag holds the adapter position of its task
                getTask((Integer) spin.getTag()).setValue_act(parent.getItemAtPosition(selected).toString());

                recyclerView.post(() -> notifyItemChanged((Integer) spin.getTag()));
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    public TextView.OnEditorActionListener editNumberEditorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
            Timber.i("EDITOR NUMBER ACTION: " + " EDITTEXT");
            // For IME actions the KeyEvent can be null, so it is only read when it is there.
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                if (textView.getText() != null){
                    getTask((int) textView.getTag()).setValue_act(textView.getText().toString());
                } else {
                    getTask((int) textView.getTag()).setValue_act("");
                }

                recyclerView.post(() -> notifyItemChanged((Integer) textView.getTag()));

            }
            return false;
        }
    };

    public TextView.OnEditorActionListener editTextEditorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
            Timber.i("EDITOR TEXT ACTION: " + " EDITTEXT");
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                if (textView.getText() != null){
                    getTask((int) textView.getTag()).setValue_act(textView.getText().toString());
                } else {
                    getTask((int) textView.getTag()).setValue_act("");
                }

                recyclerView.post(() -> notifyItemChanged((int) textView.getTag()));

            }
            return false;
        }
    };

    /**
     * Shared by every radio row; the group's tag holds the row position set in onBindViewHolder.
     * Example: checking rbNd in the group tagged 4 stores "N/D" in task 4, and clearCheck reports
     * -1, which stores an empty string.
     */
    public RadioGroup.OnCheckedChangeListener radioChanged = (radioButton, selectedId) -> {
        switch (selectedId) {
            case R.id.rbNie:
                Log.v("TASKS", "Wybrano NIE");
                getTask((int) radioButton.getTag()).setValue_act("NIE");
                break;
            case R.id.rbTak:
                Log.v("TASKS", "Wybrano TAK");
                getTask((int) radioButton.getTag()).setValue_act("TAK");
                break;
            case R.id.rbNd:
                Log.v("TASKS", "Wybrano ND");
                getTask((int) radioButton.getTag()).setValue_act("N/D");
                break;
            case -1:
                Log.v("TASKS", "Usunieto wybor!");
                getTask((int) radioButton.getTag()).setValue_act("");
                break;
            default:
                // id of a radio button this listener does not know
                Log.v("TASKS", "Huh?");
                getTask((int) radioButton.getTag()).setValue_act("");
        }

        // Posting delays the rebind until after this callback returns, so the row is not rebound
        // while its own listener is still running; the rebind then recolours the name.
        recyclerView.post(() -> notifyItemChanged((Integer) radioButton.getTag()));


    };



    /**
     * Keeps references to all arguments; the list is stored as given, not copied.
     */
    public CustomAdapter(List<PozycjaOperacjiTask> dataSet, Context context, Database database, RecyclerView recyclerView, ActionBar actionBar, Zamowienie zamowienie) {

        localDataSet = dataSet;
        this.context = context;
        this.database = database;
        this.recyclerView = recyclerView;
        this.actionBar = actionBar;
        this.zamowienie = zamowienie;

    }

    /**
     * The tasktype value is used directly as the view type, so rows are recycled only among tasks
     * of the same type.
     */
    @Override
    public int getItemViewType(int position) {

        return localDataSet.get(position).getTasktype();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // All four layouts are inflated on every call, and only the one that matches viewType ends
        // up in the returned holder.
        View itemTaskView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task, viewGroup, false);
        View itemTaskNumberView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task_number, viewGroup, false);
        View itemTaskTextView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task_text, viewGroup, false);
        View itemTaskErrorView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task_error, viewGroup, false);

        // tasks are editable only while the order has status 16
        if(zamowienie.getStatus() != 16){
            itemTaskView.setEnabled(false);
            itemTaskNumberView.setEnabled(false);
            itemTaskTextView.setEnabled(false);
        }

        // A tasktype such as 0 or 4 falls through to a ViewHolderText built over the error layout.
        // The default case of onBindViewHolder writes only to that holder's name field.
        if (viewType == 1) {
            return new ViewHolderRadio(itemTaskView);
        }
        else if (viewType == 2) {
            return new ViewHolderNumber(itemTaskNumberView);
        }
        else if (viewType == 3) {
            return new ViewHolderText(itemTaskTextView);
        }
        else
            return new ViewHolderText(itemTaskErrorView);

    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        // The item is taken at the bind-time position. The inline listeners below instead read
        // getAdapterPosition when they fire, so they follow the row even if items move after
        // binding.
        PozycjaOperacjiTask currItemOperacji = localDataSet.get(position);



        // Any exception thrown while binding is caught below, so one bad task shows a toast
        // instead of ending the bind of the whole list.
        try{
            // Switches on the holder's view type, which equals the tasktype returned by
            // getItemViewType for this position, so each cast matches the holder built for it.
            switch (viewHolder.getItemViewType()) {
                // Radio row: the group's listener is removed first so that setChecked and
                // clearCheck, called here only to show the stored value, do not run radioChanged.
                // Otherwise they would write back into a task through the tag left by a previous
                // bind.
                case 1:

                    ((ViewHolderRadio) viewHolder).bind(currItemOperacji, context);
                    ((ViewHolderRadio) viewHolder).getTvNazwa().setText(String.format("%d. %s", currItemOperacji.getLp(), currItemOperacji.getNazwa()));
                    ((ViewHolderRadio) viewHolder).getRgTasks().setOnCheckedChangeListener(null);

                    // With the order in any status other than 16, the group, each of its three
                    // buttons and the name are all disabled, so no choice can be changed.
                    if(zamowienie.getStatus() != 16){
                        ((ViewHolderRadio) viewHolder).getRgTasks().setEnabled(false);
                        ((ViewHolderRadio) viewHolder).getRbTak().setEnabled(false);
                        ((ViewHolderRadio) viewHolder).getRbNie().setEnabled(false);
                        ((ViewHolderRadio) viewHolder).getRbNd().setEnabled(false);

                        ((ViewHolderRadio) viewHolder).getTvNazwa().setEnabled(false);
                    }

                    // A non-empty value_act marks the task as filled in and turns its name green;
                    // an empty one gives back the layout's colour.
                    if (!currItemOperacji.getValue_act().isEmpty()){
                        ((ViewHolderRadio) viewHolder).getTvNazwa().setTextColor(Color.GREEN);
                    } else {
                        ((ViewHolderRadio) viewHolder).getTvNazwa().setTextColor(context.getColorStateList(android.R.color.primary_text_light));
                    }

                    // Any value other than the three choices clears the check that a recycled group
                    // may still show.
                    switch (currItemOperacji.getValue_act()) {
                        case "N/D":
                            ((ViewHolderRadio) viewHolder).getRbNd().setChecked(true);
                            break;
                        case "TAK":
                            ((ViewHolderRadio) viewHolder).getRbTak().setChecked(true);
                            break;
                        case "NIE":
                            ((ViewHolderRadio) viewHolder).getRbNie().setChecked(true);
                            break;
                        default:
                            ((ViewHolderRadio) viewHolder).getRgTasks().clearCheck();
                            break;
                    }



                    // The tag and listener are set on every bind, after the check above, so a
                    // recycled group stores the choices of the task it is bound to now.
                    ((ViewHolderRadio)viewHolder).getRgTasks().setTag(position);
                    ((ViewHolderRadio)viewHolder).getRgTasks().setOnCheckedChangeListener(radioChanged);


                    break;
                // Number row: the field shows value_act, and only the keyboard's Done action or an
                // Enter key saves what was typed. Leaving the field any other way stores nothing.
                case 2:

                    ((ViewHolderNumber) viewHolder).bind(currItemOperacji, context);
                    ((ViewHolderNumber) viewHolder).getTvNazwa().setText(String.format("%d. %s", currItemOperacji.getLp(), currItemOperacji.getNazwa()));
                    ((ViewHolderNumber) viewHolder).getEtNumber().setText(localDataSet.get(viewHolder.getAdapterPosition()).getValue_act());

                    if(zamowienie.getStatus() != 16){
                        ((ViewHolderNumber) viewHolder).getEtNumber().setEnabled(false);
                        ((ViewHolderNumber) viewHolder).getTvNazwa().setEnabled(false);
                    }

                    if (!currItemOperacji.getValue_act().isEmpty()){
                        ((ViewHolderNumber) viewHolder).getTvNazwa().setTextColor(Color.GREEN);
                    } else {
                        ((ViewHolderNumber) viewHolder).getTvNazwa().setTextColor(context.getColorStateList(android.R.color.primary_text_light));
                    }




                    ((ViewHolderNumber) viewHolder).getEtNumber().setTag(position);

                    ((ViewHolderNumber) viewHolder).getEtNumber().setOnEditorActionListener(new TextView.OnEditorActionListener() {

                        // A new listener is created on every bind and captures this holder. It
                        // reads the row from getAdapterPosition when the action happens rather
                        // than from the tag set above.
                        @Override
                        public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                            Timber.i("EDIT NUMBER: "  + "EDIT ACTION");
                            if (actionId == EditorInfo.IME_ACTION_DONE
                                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                                if (textView.getText() != null) {
                                    localDataSet.get(viewHolder.getAdapterPosition()).setValue_act(textView.getText().toString());
                                } else {
                                    localDataSet.get(viewHolder.getAdapterPosition()).setValue_act("");
                                }
                                // Focus is cleared before the posted rebind resets the field's
                                // text from the saved value_act.
                                textView.clearFocus();
                                recyclerView.post(() -> notifyItemChanged(viewHolder.getAdapterPosition()));

                            }
                            // Returning false leaves the action unconsumed, so the editor's
                            // default handling for it still runs.
                            return false;
                        }
                    });

                    break;

                // Text row: value_act can be typed and saved with Done, picked from the spinner
                // built from valuelist, or set in the name's long-click dialog, which also edits
                // opis_act.
                case 3:

                    // valuelist is split on semicolons. "OK;ZLE" gives two entries, while "OK" or
                    // an empty string gives one entry.
                    List<String> flags = Arrays.stream(localDataSet.get(position).getValuelist().split(";"))
                            .collect(Collectors.toList());
                    ((ViewHolderText) viewHolder).getTvNazwa().setText(String.format("%d. %s", currItemOperacji.getLp(), currItemOperacji.getNazwa()));

                    if (!currItemOperacji.getValue_act().isEmpty()){
                        ((ViewHolderText) viewHolder).getTvNazwa().setTextColor(Color.GREEN);
                    } else {
                        ((ViewHolderText) viewHolder).getTvNazwa().setTextColor(context.getColorStateList(android.R.color.primary_text_light));
                    }

                    if(zamowienie.getStatus() != 16){
                        ((ViewHolderText) viewHolder).getTvNazwa().setEnabled(false);
                        ((ViewHolderText) viewHolder).getEtText().setEnabled(false);
                        ((ViewHolderText) viewHolder).getTaskSpiner().setEnabled(false);
                    }



                    ((ViewHolderText) viewHolder).getEtText().setImeOptions(EditorInfo.IME_ACTION_DONE);
                    ((ViewHolderText) viewHolder).getEtText().setRawInputType(InputType.TYPE_CLASS_TEXT);

                    // long click on the name opens a dialog for editing the value and the description
                    ((ViewHolderText) viewHolder).getTvNazwa().setOnLongClickListener(view -> {
                        // The dialog starts from the row field's current text, which may hold
                        // typing that was never saved with Done.
                        final EditText et = ((ViewHolderText) viewHolder).getEtText();
                        AlertDialog.Builder builderSingle = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.CustomDialogTheme));

                        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View dialogLayout = inflater.inflate(R.layout.edit_task_alert2, null);
                        builderSingle.setView(dialogLayout);
                        final EditText editText = dialogLayout.findViewById(R.id.editTask);
                        final EditText editOpis = dialogLayout.findViewById(R.id.editTaskOpis);
                        // The description field starts from the task's opis_act. The value field
                        // is set up below as a multi-line, sentence-capitalised editor of three to
                        // ten lines.
                        editOpis.setText(currItemOperacji.getOpis_act());
                        editText.setHint("Wartość tekstowa");
                        editText.setSingleLine(false);
                        editText.setMaxLines(10);
                        editText.setMinLines(3);
                        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                        editText.setGravity(Gravity.TOP | Gravity.START);
                        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                        // An empty row field leaves the dialog's value field empty, so its hint
                        // stays visible.
                        if (et.getText().length() > 0){
                        editText.setText(et.getText().toString());
                        }



                        builderSingle.setNegativeButton("Anuluj", (dialog, which) -> {
                            dialog.dismiss();
                        });

                        // Zapisz stores both the value and the description on the task captured at
                        // bind time, then posts a rebind of the row.
                        builderSingle.setPositiveButton("Zapisz", (dialogInterface, i) -> {

                        currItemOperacji.setValue_act(editText.getText().toString());
                        currItemOperacji.setOpis_act(editOpis.getText().toString());

                        dialogInterface.dismiss();
                        // getAdapterPosition is read when the posted action runs, so the rebind
                        // targets the row's position at that moment.
                        recyclerView.post(() -> notifyItemChanged(viewHolder.getAdapterPosition()));
                        });

                        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);


                        final AlertDialog alertDialog = builderSingle.create();
                        // Not cancelable, so a tap outside or the back key does not close it; only
                        // Anuluj or Zapisz do.
                        alertDialog.setCancelable(false);

                        alertDialog.setTitle(currItemOperacji.getNazwa());

                        // Asks the window to show the soft keyboard while the dialog is open.
                        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


                        alertDialog.show();
                        // Returning false reports the long click as not consumed.
                        return false;
                    });


                    ((ViewHolderText) viewHolder).getEtText().setText(localDataSet.get(position).getValue_act());

                    // The spinner's entries come from flags, using the platform's standard spinner
                    // item and dropdown layouts.
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, flags);

                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    ((ViewHolderText) viewHolder).getTaskSpiner().setAdapter(adapter);

                    ((ViewHolderText) viewHolder).getTaskSpiner().setOnItemSelectedListener(null);

                    Timber.i("FLAGS SIZE: " + flags.size());

                    // Visibility is decided from the count before the placeholder is added. One
                    // value, such as "OK", hides the spinner; two, such as "OK;ZLE", show it.
                    if(flags.size() == 1)
                    {
                        ((ViewHolderText) viewHolder).getTaskSpiner().setVisibility(View.GONE);
                    }
                    else
                    {
                        ((ViewHolderText) viewHolder).getTaskSpiner().setVisibility(View.VISIBLE);
                    }

                    // placeholder entry at position 0, ignored on selection
                    flags.add(0, "<Wybierz z listy>");



                    ((ViewHolderText) viewHolder).getEtText().setTag(position);

                    ((ViewHolderText) viewHolder).getEtText().setOnEditorActionListener(new TextView.OnEditorActionListener() {

                        // Same save path as the number row: Done or Enter stores the text in the
                        // task at the holder's current position, clears focus and posts a rebind.
                        @Override
                        public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                            Timber.i("EDIT TEXT: " + "EDIT ACTION");
                            if (actionId == EditorInfo.IME_ACTION_DONE
                                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                                if (textView.getText() != null) {
                                    localDataSet.get(viewHolder.getAdapterPosition()).setValue_act(textView.getText().toString());
                                } else {
                                    localDataSet.get(viewHolder.getAdapterPosition()).setValue_act("");
                                }
                                textView.clearFocus();

                                recyclerView.post(() -> notifyItemChanged(viewHolder.getAdapterPosition()));

                            }
                            return false;
                        }
                    });

                    ((ViewHolderText) viewHolder).getTaskSpiner().setTag(position);
                    ((ViewHolderText) viewHolder).getTaskSpiner().setSelection(0,false);

                    ((ViewHolderText) viewHolder).getTaskSpiner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        // Position 0 is the placeholder, so choosing it only shows a toast and
                        // leaves value_act unchanged. Any other entry becomes value_act: with
                        // "OK;ZLE", position 2 stores "ZLE".
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view,
                                                   int selected, long id) {
                            if(selected != 0)
                            {
                                Timber.i("Item selected: " + parent.getItemAtPosition(selected).toString());

                                localDataSet.get(viewHolder.getAdapterPosition()).setValue_act(parent.getItemAtPosition(selected).toString());

                                ((ViewHolderText) viewHolder).getTaskSpiner().clearFocus();
                                // The rebind sets the text field to the chosen value and turns the
                                // name green.
                                recyclerView.post(() -> notifyItemChanged(viewHolder.getAdapterPosition()));

                            }
                            else
                            {
                                Toast.makeText(context, "Wskaż prawidłową wartość", Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });


                    break;

                // Error row for an unknown tasktype: the name shows lp, idn and cuid, so the task
                // can be identified.
                default:
                    ((ViewHolderText) viewHolder).getTvNazwa().setText(String.format("%d. Błąd danych zadania - pomiń (%s) %s", currItemOperacji.getLp(), currItemOperacji.getIdn(), currItemOperacji.getCuid()));
                    break;
            }
        } catch (Exception e){
            // The toast names the task by its idn; the row keeps whatever had been bound before
            // the exception.
            Toast.makeText(context, "Wystąpił błąd podczas ładowania zadania " + currItemOperacji.getIdn(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();

        }



    }


    @Override
    public int getItemCount() {
        return localDataSet.size();
    }

    /**
     * Plain lookup by adapter position, used by the shared listeners with the position read from a
     * view's tag.
     */
    public PozycjaOperacjiTask getTask(int position){
        return localDataSet.get(position);
    }



    /**
     * Runs each time any row is attached, so the title is set again as the list scrolls; the
     * change is posted to a later turn of the loop.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        recyclerView.post(() -> actionBar.setTitle("Zadania serwisowe"));
        super.onViewAttachedToWindow(holder);
    }

    /**
     * Holder for radio rows. The adapter sets the group's choice and listener, so this class
     * handles only the long-click dialog that edits the description.
     */
    public static class ViewHolderRadio extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final LinearLayout llItem;


        public final TextView tvNazwa;
        public final RadioGroup rgTasks;
        public final RadioButton rbTak;
        public final RadioButton rbNie;
        public final RadioButton rbNd;

        /**
         * Both are set by bind and read by onLongClick, so bind must run before any long click on
         * the row.
         */
        public PozycjaOperacjiTask task;
        public Context context;

        public ViewHolderRadio( View itemView) {

            super(itemView);
            llItem = itemView.findViewById(R.id.llItem);
            tvNazwa = itemView.findViewById(R.id.tvNazwa);
            rgTasks = itemView.findViewById(R.id.rgTasks);
            rbTak = itemView.findViewById(R.id.rbTak);
            rbNie = itemView.findViewById(R.id.rbNie);
            rbNd = itemView.findViewById(R.id.rbNd);

            // The whole row receives clicks and long clicks; onClick does nothing.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

        }

        /**
         * Records the task and context that the long-click dialog will use. onBindViewHolder calls
         * it on every bind, so a recycled holder points at its current task.
         */
        public void bind(PozycjaOperacjiTask currTask, Context c) {

            task = currTask;
            context = c;

        }

        @Override
        public void onClick(View v) {

        }

        // long click opens a dialog for editing only the task description
        @Override
        public boolean onLongClick(View view) {

            // Uses the same dialog layout as the text row, with the value field and its label
            // hidden so only the description can be edited.
            AlertDialog.Builder builderSingle = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.CustomDialogTheme));

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogLayout = inflater.inflate(R.layout.edit_task_alert2, null);
            builderSingle.setView(dialogLayout);

            final EditText editText = dialogLayout.findViewById(R.id.editTask);
            final TextView textView = dialogLayout.findViewById(R.id.tvWartosc);

            editText.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);

            final EditText editOpis = dialogLayout.findViewById(R.id.editTaskOpis);
            editOpis.setText(task.getOpis_act());



            builderSingle.setNegativeButton("Anuluj", (dialog, which) -> {
                dialog.dismiss();
            });

            // Saves only the description on the bound task. No rebind is posted, and the dialog
            // closes without an explicit dismiss.
            builderSingle.setPositiveButton("Zapisz", (dialogInterface, i) -> {
                task.setOpis_act(editOpis.getText().toString());
            });

            editOpis.setImeOptions(EditorInfo.IME_ACTION_DONE);


            final AlertDialog alertDialog = builderSingle.create();
            // Not cancelable, so only the two buttons close it.
            alertDialog.setCancelable(false);

            alertDialog.setTitle(task.getNazwa());

            alertDialog.getWindow().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


            alertDialog.show();



            // Returning false leaves the long click unconsumed.
            return false;
        }


        public TextView getTvNazwa() {
            return tvNazwa;
        }

        public RadioGroup getRgTasks() {
            return rgTasks;
        }

        public RadioButton getRbTak() {
            return rbTak;
        }

        public RadioButton getRbNie() {
            return rbNie;
        }

        public RadioButton getRbNd() {
            return rbNd;
        }


    }

    /**
     * Holder for number rows. It offers the same description-only dialog as ViewHolderRadio, while
     * the number itself is saved by the editor listener set in onBindViewHolder.
     */
    public static class ViewHolderNumber extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final LinearLayout llItem;

        public final TextView tvNazwa;
        public final EditText etNumber;

        public PozycjaOperacjiTask task;
        public Context context;

        public ViewHolderNumber(View itemView) {


            super(itemView);
            llItem = itemView.findViewById(R.id.llItem);
            tvNazwa = itemView.findViewById(R.id.tvNazwa);
            etNumber = itemView.findViewById(R.id.etNumber);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

        }

        /**
         * Called on every bind, so the dialog always edits the task currently shown in this row.
         */
        public void bind(PozycjaOperacjiTask currTask, Context c) {

            task = currTask;
            context = c;

        }

        @Override
        public void onClick(View v) {

        }

        // long click opens a dialog for editing only the task description
        @Override
        public boolean onLongClick(View view) {



            AlertDialog.Builder builderSingle = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.CustomDialogTheme));

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogLayout = inflater.inflate(R.layout.edit_task_alert2, null);
            builderSingle.setView(dialogLayout);

            final EditText editText = dialogLayout.findViewById(R.id.editTask);
            final TextView textView = dialogLayout.findViewById(R.id.tvWartosc);

            editText.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);

            final EditText editOpis = dialogLayout.findViewById(R.id.editTaskOpis);
            // A null description leaves the field empty instead of passing null to setText.
            if(task.getOpis_act() != null){
                editOpis.setText(task.getOpis_act());
            }


            builderSingle.setNegativeButton("Anuluj", (dialog, which) -> {
                dialog.dismiss();
            });

            // Stores only opis_act; value_act and the row's display stay as they were.
            builderSingle.setPositiveButton("Zapisz", (dialogInterface, i) -> {

                task.setOpis_act(editOpis.getText().toString());
            });

            editText.setImeOptions(EditorInfo.IME_ACTION_DONE);


            final AlertDialog alertDialog = builderSingle.create();
            alertDialog.setCancelable(false);

            alertDialog.setTitle(task.getNazwa());

            alertDialog.getWindow().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


            alertDialog.show();




            return false;
        }

        public TextView getTvNazwa() {
            return tvNazwa;
        }

        public EditText getEtNumber() {
            return etNumber;
        }
    }

    /**
     * Holder for text rows and for the error row. It has no bind or click handling of its own,
     * because every listener for these rows is set in onBindViewHolder.
     */
    public static class ViewHolderText extends RecyclerView.ViewHolder {
        public final LinearLayout llItem;

        public final TextView tvNazwa;
        public final EditText etText;
        public final Spinner taskSpiner;


        public ViewHolderText(View itemView) {

            super(itemView);
            llItem = itemView.findViewById(R.id.llItem);
            tvNazwa = itemView.findViewById(R.id.tvNazwa);
            etText = itemView.findViewById(R.id.etText);
            // Spinner of predefined values; onBindViewHolder hides it when valuelist yields one
            // entry.
            taskSpiner = itemView.findViewById(R.id.taskSpiner);

        }



        public TextView getTvNazwa() {
            return tvNazwa;
        }

        public EditText getEtText() {
            return etText;
        }

        public Spinner getTaskSpiner() {
            return taskSpiner;
        }
    }



}
