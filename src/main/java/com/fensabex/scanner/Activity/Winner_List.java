/*
 * Shows the winners returned by the server in a two-column grid. onCreate wires the back button
 * and starts one asynchronous Retrofit request. When a body arrives, its data list goes to
 * Winner_Adapter, and the RecyclerView gets its layout manager, animator and adapter in one step.
 * Nothing is shown before then. A failure only logs the error and shows a toast.
 */
package com.fensabex.scanner.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fensabex.scanner.R;
import com.fensabex.scanner.Retrofit.APIClient;
import com.fensabex.scanner.Retrofit.GetWinnerList;
import com.fensabex.scanner.adapters.Winner_Adapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Winner_List extends AppCompatActivity {

    RecyclerView win_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.winner_list);


        win_list = findViewById(R.id.win_list);






        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });


        getWinnerList();

    }

    private void getWinnerList() {


        // The call is enqueued rather than executed, so the UI thread is not blocked. Its
        // callbacks return on the main thread, where touching win_list is allowed.
        Call<GetWinnerList> call = APIClient.getInterface().getWinners();
        call.enqueue(new Callback<GetWinnerList>() {


            @Override
            public void onResponse(Call<GetWinnerList> call, Response<GetWinnerList> response) {
                final GetWinnerList data = response.body();                    //returns retorfit response body
                // body is null on an unsuccessful response
                if (data == null) {
                    return;
                }

                // The list is configured only here, so it stays empty after a failed or bodiless
                // response. If the body lacks its data key, getData returns null and that null is
                // passed to the adapter.
                Winner_Adapter item_adapter = new Winner_Adapter(Winner_List.this, data.getData());
                win_list.setLayoutManager(new GridLayoutManager(Winner_List.this,2,GridLayoutManager.VERTICAL,false));
                win_list.setItemAnimator(new DefaultItemAnimator());
                win_list.setAdapter(item_adapter);



            }

            @Override
            public void onFailure(Call<GetWinnerList> call, Throwable t) {
                // ASSERT priority makes the message show at any log filter level.
                Log.println(Log.ASSERT, "ERROR", t.getMessage());
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();



            }
        });
    }


}
