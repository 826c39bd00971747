/*
 * Shows the membership level table: buildLevels makes three fixed Level entries (levels 0 to 2,
 * each with its condition and pricing text). initData then hands them to a LevelAdapter on the
 * list view.
 */
package com.bravedor.reader.app.ui;

import android.view.View;
import android.widget.ListView;

import com.bravedor.reader.R;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.model.Level;

import java.util.ArrayList;
import java.util.List;

public class LevelUpActivity extends BaseActivity {

    private ListView levelList;
    private LevelAdapter levelAdapter;

    /**
     * The levels are listed in order from 0 to 2, and the list shows them in that order. Changing
     * a level's text or adding a level only needs a change here.
     */
    private List<Level> buildLevels() {
        List<Level> list = new ArrayList<>();
        Level level = new Level();
        level.level = 0;
        level.condition = "新注册用户 或累计充值小于100元";
        level.policy = "VIP收费标准:\n0.05元/千字\n可获得同比例2倍会员积分";
        list.add(level);

        level = new Level();
        level.level = 1;
        level.condition = "累计充值满100元 或一次性充值到账30元";
        level.policy = "VIP收费标准:\n0.04元/千字\n独享无限量VIP藏书架 可获得同比例2倍会员积分";
        list.add(level);

        level = new Level();
        level.level = 2;
        level.condition = "累计消费满1800元 或一次性扣费5000书币";
        level.policy = "VIP收费标准:\n0.03元/千字\n独享无限量VIP藏书架 可获得同比例2倍会员积分";
        list.add(level);

        return list;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_levelup;
    }

    @Override
    protected void initViews() {
        levelList = (ListView) findView(R.id.listview);
    }

    @Override
    protected void initData() {
        setTitle("等级升级");

        List<Level> levels = buildLevels();
        levelAdapter = new LevelAdapter(activity);
        levelAdapter.setItems(levels);
        levelList.setAdapter(levelAdapter);
    }


    /**
     * The field is static, so one listener is shared by every instance of this activity.
     */
    static View.OnClickListener clickListener = new ContextNavigationClickListener();

}
