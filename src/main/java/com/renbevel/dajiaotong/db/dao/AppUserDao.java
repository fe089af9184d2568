/*
 * Keeps app users in an ORMLite table that is created on construction when missing; saving and
 * deleting both first look the user up by userName through selectUserByName.
 */
package com.renbevel.dajiaotong.db.dao;

import android.content.Context;

import com.renbevel.dajiaotong.model.AppUser;
import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

public class AppUserDao extends BaseDbDao {
	Dao<AppUser, Integer> userDao;

	public AppUserDao(Context mContext) {
		super(mContext);
		checkDbExist();
        AndroidConnectionSource connectionSource = new AndroidConnectionSource(db);
      
		try {
			userDao = DaoManager.createDao(connectionSource, AppUser.class);
			//数据表不存在时创建
			TableUtils.createTableIfNotExists(connectionSource, AppUser.class);
		} catch (SQLException e) {
			throw new IllegalStateException("Could not save special connection", e);
		}
	}

	/*
	 * 列出表中所有用户
	 */
	public List<AppUser> getAllUsers() {
		// Stays null if the query throws, so a failure gives null rather than an empty list.
		List<AppUser> list = null;
		try {
			list = userDao.queryForAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public boolean updaeOrInsert(AppUser user) {		
		try {
			AppUser select_user = selectUserByName(user.getUserName());
			if (select_user == null) {
				int status = userDao.create(user);
				// Only a new insert returns true; the update branch below ends in false even after
				// it changes the password.
				if (status == 1) {
					return true;
				}
			} else {
				// An existing user keeps its row and takes only the new password from the
				// argument.
				select_user.setPassWord(user.getPassWord());
				userDao.update(select_user);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} 
		return false;
	}

	public AppUser selectUserByName(String uname) {
		try {			
		//查询
			List<AppUser> query = userDao.queryBuilder().where().eq("userName", uname).query();
			if (query != null && query.size() > 0) {
				return query.get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public boolean delUser(String uname) {
		try {
			AppUser user = selectUserByName(uname);
			// For an unknown name user is null, so this line throws and the method returns false.
			System.out.println(user.getUserName());
			int delete = userDao.delete(user);
			if (delete != -1) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return false;
	}
}
