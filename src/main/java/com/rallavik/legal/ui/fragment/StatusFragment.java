package com.rallavik.legal.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rallavik.legal.R;
import com.rallavik.legal.app.AppActivity;
import com.rallavik.legal.app.TitleBarFragment;
import com.rallavik.legal.http.api.ProductApi;
import com.rallavik.legal.http.model.HttpData;
import com.rallavik.legal.ui.activity.DetailActivity;
import com.rallavik.legal.ui.adapter.HomeAdapter;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.widget.layout.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(d1 = "\0R\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\0 !2\b\u0012\u0004\u0012\u00020\u00020\u00012\u00020\u00032\u00020\u0004:\u0001!B\u0005\u00a2\u0006\u0002\u0010\u0005J\b\u0010\u0013\u001a\u00020\u0014H\u0002J\b\u0010\u0015\u001a\u00020\u0016H\u0014J\b\u0010\u0017\u001a\u00020\u0014H\u0014J\b\u0010\u0018\u001a\u00020\u0014H\u0014J$\u0010\u0019\u001a\u00020\u00142\b\u0010\b\u001a\u0004\u0018\u00010\u001a2\b\u0010\u001b\u001a\u0004\u0018\u00010\u001c2\u0006\u0010\u001d\u001a\u00020\u0016H\u0016J\u0010\u0010\u001e\u001a\u00020\u00142\u0006\u0010\u000e\u001a\u00020\u001fH\u0016J\u0010\u0010 \u001a\u00020\u00142\u0006\u0010\u000e\u001a\u00020\u001fH\u0016R\u0010\u0010\u0006\u001a\u0004\u0018\u00010\u0007X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001d\u0010\b\u001a\u0004\u0018\u00010\t8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\f\u0010\r\u001a\u0004\b\n\u0010\u000bR\u001d\u0010\u000e\u001a\u0004\u0018\u00010\u000f8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0012\u0010\r\u001a\u0004\b\u0010\u0010\u0011\u00a8\u0006\"", d2 = {"Lcom/rallavik/legal/ui/fragment/StatusFragment;", "Lcom/rallavik/legal/app/TitleBarFragment;", "Lcom/rallavik/legal/app/AppActivity;", "Lcom/scwang/smart/refresh/layout/listener/OnRefreshLoadMoreListener;", "Lcom/hjq/base/BaseAdapter$OnItemClickListener;", "()V", "adapter", "Lcom/rallavik/legal/ui/adapter/HomeAdapter;", "recyclerView", "Lcom/hjq/widget/layout/WrapRecyclerView;", "getRecyclerView", "()Lcom/hjq/widget/layout/WrapRecyclerView;", "recyclerView$delegate", "Lkotlin/Lazy;", "refreshLayout", "Lcom/scwang/smart/refresh/layout/SmartRefreshLayout;", "getRefreshLayout", "()Lcom/scwang/smart/refresh/layout/SmartRefreshLayout;", "refreshLayout$delegate", "getHttpData", "", "getLayoutId", "", "initData", "initView", "onItemClick", "Landroidx/recyclerview/widget/RecyclerView;", "itemView", "Landroid/view/View;", "position", "onLoadMore", "Lcom/scwang/smart/refresh/layout/api/RefreshLayout;", "onRefresh", "Companion", "app_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class StatusFragment extends TitleBarFragment<AppActivity> implements OnRefreshLoadMoreListener, BaseAdapter.OnItemClickListener {
    @NotNull
    public static final StatusFragment.Companion Companion = new StatusFragment.Companion(null);
    @Nullable
    private HomeAdapter adapter;
    @NotNull
    private final Lazy refreshLayoutLazy;
    @NotNull
    private final Lazy recyclerViewLazy;

    public StatusFragment() {
        this.refreshLayoutLazy = LazyKt.lazy(() -> (SmartRefreshLayout) this.findViewById(R.id.rl_status_refresh));
        this.recyclerViewLazy = LazyKt.lazy(() -> (WrapRecyclerView) this.findViewById(R.id.rv_status_list));
    }

    private final void loadProducts() {
        EasyHttp.get(this).api(new ProductApi()).request(new HttpCallback<HttpData<List<ProductApi.Bean>>>(this) {
            @Override
            public void onSucceed(@NotNull HttpData<List<ProductApi.Bean>> data) {
                HomeAdapter adapter = StatusFragment.adapterOf(StatusFragment.this);
                if (adapter != null) {
                    adapter.clearData();
                }

                adapter = StatusFragment.adapterOf(StatusFragment.this);
                if (adapter != null) {
                    List<ProductApi.Bean> list = data.getData();
                    adapter.setData(list == null ? null : CollectionsKt.toMutableList(list));
                }

                SmartRefreshLayout refreshLayout = StatusFragment.refreshLayoutOf(StatusFragment.this);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }

            }

            @Override
            public void onFail(Exception e) {
                SmartRefreshLayout refreshLayout = StatusFragment.refreshLayoutOf(StatusFragment.this);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(false);
                }

                super.onFail(e);
            }
        });
    }

    private final WrapRecyclerView getRecyclerView() {
        return (WrapRecyclerView)this.recyclerViewLazy.getValue();
    }

    private final SmartRefreshLayout getRefreshLayout() {
        return (SmartRefreshLayout)this.refreshLayoutLazy.getValue();
    }

    // Ends the load-more animation and stops paging once 100 items are listed.
    private static final void afterLoadMoreDelay(StatusFragment fragment) {
        SmartRefreshLayout layout = fragment.getRefreshLayout();
        if (layout != null) {
            layout.finishLoadMore();
        }

        HomeAdapter it = fragment.adapter;
        if (it != null) {
            it.setLastPage(it.getCount() >= 100);
            layout = fragment.getRefreshLayout();
            if (layout != null) {
                layout.setNoMoreData(it.isLastPage());
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.status_fragment;
    }



    @Override
    public void onItemClick(@Nullable RecyclerView recyclerView, @Nullable View itemView, int position) {
        Intent intent = new Intent(this.getContext(), DetailActivity.class);
        HomeAdapter adapter = this.adapter;
        Integer id;
        if (adapter != null) {
            ProductApi.Bean bean = adapter.getItem(position);
            if (bean != null) {
                id = bean.getId();
            } else {
                id = null;
            }
        } else {
            id = null;
        }

        intent.putExtra(DetailActivity.INTENT_KEY_IN_ID, id);
        this.startActivity(intent);
    }

    @Override
    public void onRefresh(@NotNull RefreshLayout refreshLayout) {
        this.loadProducts();
    }

    @Override
    public void initView() {
        BaseActivity activity = this.getAttachActivity();
        Intrinsics.checkNotNull(activity);
        this.adapter = new HomeAdapter(activity);
        this.adapter.setOnItemClickListener(this);

        WrapRecyclerView recyclerView = this.getRecyclerView();
        if (recyclerView != null) {
            recyclerView.setAdapter(this.adapter);
        }

        SmartRefreshLayout refreshLayout = this.getRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshLoadMoreListener(this);
        }

    }

    @Override
    public void initData() {
        this.loadProducts();
    }

    @Override
    public void onLoadMore(@NotNull RefreshLayout refreshLayout) {
        this.postDelayed(() -> afterLoadMoreDelay(this), 1000L);
    }

    public static final HomeAdapter adapterOf(StatusFragment fragment) {
        return fragment.adapter;
    }

    public static final SmartRefreshLayout refreshLayoutOf(StatusFragment fragment) {
        return fragment.getRefreshLayout();
    }

    @Metadata(d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0003\u001a\u00020\u0004\u00a8\u0006\u0005", d2 = {"Lcom/rallavik/legal/ui/fragment/StatusFragment$Companion;", "", "()V", "newInstance", "Lcom/rallavik/legal/ui/fragment/StatusFragment;", "app_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final StatusFragment newInstance() {
            return new StatusFragment();
        }
    }

}
