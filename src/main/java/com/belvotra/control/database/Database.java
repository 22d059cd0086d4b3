package com.belvotra.control.database;

import Q3.u_2;

import app.database.HttpRequestBuilder;
import app.database.LocationDao;
import app.database.MapImageRenderer;

/**
 * Abstract accessors; the concrete implementation supplies each data access object.
 */
public abstract class Database extends u_2 {
   public abstract LocationDao getRouteDao();

   public abstract MapImageRenderer getPointDao();

   public abstract HttpRequestBuilder getFileDao();
}
