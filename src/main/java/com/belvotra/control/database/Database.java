/*
 * Room database at schema version 4 over Run, Point and Location. Room generates the DAO getters:
 * getRouteDao yields LocationDao and getFileDao yields RunDao.
 */
package com.belvotra.control.database;

import androidx.room.RoomDatabase;

import app.database.LocationDao;
import app.database.PointDaos;
import app.database.RunDao;

@androidx.room.Database(entities = {Run.class, Point.class, Location.class}, version = 4)
public abstract class Database extends RoomDatabase {
   public abstract LocationDao getRouteDao();

   public abstract PointDaos getPointDao();

   public abstract RunDao getFileDao();
}
